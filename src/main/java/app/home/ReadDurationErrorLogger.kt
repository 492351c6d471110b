/*
 * Failure callback for read-duration requests that only reads the message and discards it.
 */
package app.home

internal object ReadDurationErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.message
    }
}
