/*
 * Declares a final Source subtype that adds no members of its own.
 */
package app.wrappers;

import reactive.Source;

public final class PlainSource<T> extends Source<T> {
}
