/*
 * When run, launches a coroutine on the activity's lifecycle scope that waits 500 ms, marks the
 * activity as push-navigating, then opens HotNewsActivity; the launch is cancelled if the activity
 * is destroyed first.
 */
package app.base

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineLaunchRunner(val view: View, val activity: MainActivity) : Runnable {
    override fun run() {
        activity.lifecycleScope.launch {
            delay(500)
            activity.isPushNavigating = true
            HotNewsActivity.launch(activity, "GG_DDL")
        }
    }
}
