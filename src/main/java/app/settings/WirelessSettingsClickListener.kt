/*
 * The clicked view's Boolean tag selects between two actions: retrying the data load in the
 * activity's lifecycle scope, or opening the system wireless settings.
 */
package app.settings

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.launch

class WirelessSettingsClickListener(private val noNetworkView: NoNetworkView,private val activity: NewsNotificationCategorySettingsActivity):
    View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must be a Boolean, or this cast throws.
        if (v.tag as Boolean) {
            noNetworkView.visibility = View.GONE
            // The lifecycle scope cancels the load if the activity is destroyed.
            activity.lifecycleScope.launch {
                loadData(activity)
            }
        } else {
            // The flag is set even when no settings screen resolves.
            activity.wirelessSettingsOpened = true
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            // resolveActivity returns null when no app handles the intent, and nothing is started.
            if (intent.resolveActivity(activity.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }
}
