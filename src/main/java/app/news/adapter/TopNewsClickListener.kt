package app.news.adapter

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.selnetix.TrackingEvent
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.settings.BlackListActivity

// kind 0 handles a for-you top item click; any other kind handles the no-network view
class TopNewsClickListener(val owner: Any, val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * owner and target must match kind: ForyouTopHeaderHolder and News for 0, NoNetworkView and
     * BlackListActivity otherwise. A mismatch throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = owner as ForyouTopHeaderHolder
                val news = target as News
                holder.onClickListener(view, news, TrackingEvent.CLICK_FORYOU_TOP)
            }
            else -> {
                val noNetworkView = owner as NoNetworkView
                val activity = target as BlackListActivity
                // The tag must be a Boolean. True hides the view and refreshes; false opens the
                // wireless settings.
                if (view.tag as Boolean) {
                    noNetworkView.visibility = View.GONE
                    activity.requestRefresh()
                } else {
                    activity.settingsOpened = true
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
