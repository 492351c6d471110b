/*
 * Base for sources derived from another source; the given source is not stored.
 */
package app.wrappers;

import reactive.Source;

public abstract class AbstractMapper<T, R> extends Source<R> {

    public AbstractMapper(Source<T> source) {
    }
}
