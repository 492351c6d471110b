/*
 * Suspension state for NewsNotificationCategorySettingsActivity.refreshAfterToggle. Each
 * resumption stores the result and sets the label's sign bit. It then calls refreshAfterToggle
 * again with this same object. The file-level suppression allows extending ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of the activity's list loading.
internal class ShowListContinuation(
    val settingsActivity: NewsNotificationCategorySettingsActivity,
    continuationInterceptor: Continuation<Any?>?
) : ContinuationImpl(continuationInterceptor) {
    var activity: NewsNotificationCategorySettingsActivity? = null
    var list: ArrayList<*>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps the label's lower bits and only sets the top bit.
        label = this.label or Integer.MIN_VALUE
        return NewsNotificationCategorySettingsActivity.refreshAfterToggle(settingsActivity, this)
    }
}
