/*
 * Handles taps on the no-network view, whose Boolean tag tells whether the network is reachable.
 * When it is, the view hides, a popup shows while four loads run at once in the activity's
 * lifecycle scope, and the content reappears. If no load reports success, the no-network view
 * comes back. Otherwise the activity is flagged as waiting for settings and the wireless settings
 * screen opens.
 */
package app.task.coroutines

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal class SignInToggleListener(
    private val button: NoNetworkView,
    private val activity: TaskActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A missing or non-Boolean tag throws a cast exception here.
        val isNetworkAvailable = v.tag as Boolean
        if (isNetworkAvailable) {
            button.visibility = View.GONE
            activity.lifecycleScope.launch {
                activity.showPopup()
                val content = activity.binding.scrollView
                content.visibility = View.VISIBLE
                activity.noNetworkView.visibility = View.GONE
                val results = awaitAll(
                    async { activity.userPointUI(null) },
                    async { activity.loadRedeemList() },
                    async { activity.loadSignInConfig() },
                    async { activity.loadTaskList() }
                )
                activity.hidePopup()
                // Show the no-network view only when every request failed
                if (results.none { it as Boolean }) {
                    content.visibility = View.GONE
                    activity.noNetworkView.visibility = View.VISIBLE
                }
            }
        } else {
            activity.isWaitingForSettings = true
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            val cm = intent.resolveActivity(activity.packageManager)
            // startActivity throws when no app resolves the intent, so it is sent only if one
            // does.
            if (null != cm) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }
}
