/*
 * Error callback that reads a throwable's message and discards it.
 */
package app.news.detail

internal object ThrowableMessageLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.message
    }
}
