/*
 * Singleton usable as any (Throwable) -> Unit callback; invoke reads the throwable's message.
 */
package app.push.news

object ExceptionMessageLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        e.message
    }
}
