package app.popup

import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then shows the tip only if the current activity is a BaseActivity, anchored to its
 * root view.
 */
suspend fun showAcceptLocalNoticeTip() {
    delay(500L)
    val activity = ActivityLifecycleListener.appActivity
    if (activity is BaseActivity<*>) {
        AcceptLocalNoticeTipPop(activity).showAsDropDown(activity.binding.root)
    }
}

/** showAcceptLocalNoticeTip as a coroutine block, as the notice guide launches it. */
class FetchNoticeCoroutine : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        showAcceptLocalNoticeTip()
    }
}
