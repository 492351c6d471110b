/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package app.news.detail

internal val IgnoreErrorHandler = { _: Throwable ->

}
