/*
 * Maps a source to the same element type, adding nothing to its base.
 */
package app.wrappers;

import reactive.Source;

public final class IdentitySource<T> extends AbstractMapper<T, T> {

    public IdentitySource(Source<T> source) {
        super(source);
    }
}
