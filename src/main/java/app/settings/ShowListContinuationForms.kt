package app.settings

import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The compiled (static) form of the activity's refreshAfterToggle, with ShowListContinuation as its
 * frame. A first call starts the refresh in a new frame and returns its result, or
 * COROUTINE_SUSPENDED while it runs; when the refresh finishes the frame is resumed, calls back
 * with the resumption bit set in its label, and gets the refresh's outcome, which goes on to the
 * caller.
 */
@Suppress("UNCHECKED_CAST")
internal fun NewsNotificationCategorySettingsActivity.Companion.refreshAfterToggle(
    activity: NewsNotificationCategorySettingsActivity,
    continuation: Continuation<Any?>,
): Any? {
    val frame = continuation as? ShowListContinuation
    if (frame != null && frame.label and Int.MIN_VALUE != 0) {
        frame.label -= Int.MIN_VALUE
        return (frame.result as Result<Any?>).getOrThrow()
    }
    val block: suspend () -> Any? = { activity.refreshAfterToggle() }
    return block.startCoroutineUninterceptedOrReturn(ShowListContinuation(activity, continuation))
}
