package app.popup

import app.util.CrashReporter
import kotlinx.coroutines.CoroutineScope

/**
 * Closes the hot news popup from a coroutine (its close button). A finishing or destroyed screen
 * is left alone, and a failure is only logged. The second argument is unused.
 */
class RecommendNewsCloseJob(
    private val host: TipPopupHost,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val activity = host.activity
            if (!activity.isFinishing && !activity.isDestroyed && host.isShowing) {
                host.dismiss()
            }
        } catch (e: Throwable) {
            CrashReporter.logThrowable("dismiss:", e)
        }
    }
}
