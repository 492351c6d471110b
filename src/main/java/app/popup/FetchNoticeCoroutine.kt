package app.popup

import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then shows the tip only if the current activity is a BaseActivity, anchored to its
 * rootView.
 */
suspend fun showAcceptLocalNoticeTip() {
    delay(500L)
    val activity = ActivityLifecycleListener.appActivity
    if (activity is BaseActivity) {
        AcceptLocalNoticeTipPop(activity).showAsDropDown(activity.rootView)
    }
}
