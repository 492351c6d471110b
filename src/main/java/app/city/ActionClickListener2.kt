/*
 * Dispatches one click on an integer action code and casts target and argument to the types that
 * code expects. Code 0 picks a city unless the tap is too rapid. Codes 1 and 2 forward a news
 * click with different tracking events. Code 3 retries loading or opens wireless settings, and any
 * other code toggles video playback. The pairing of code and argument types is a contract with
 * whoever builds the listener, and a mismatch throws ClassCastException only at click time.
 */
package app.city

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.binding.VideoPlayView
import app.startup2.NetworkUtils
import app.selnetix.TrackingEvent
import app.news.adapter.NewsItemHolder
import app.news.detail.NewsContentFragment
import app.newsfeed.viewholder.NewsSimpleViewHolder
import app.ui.task.NoNetworkView
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.maps.SafetyReportActivity

class ActionClickListener2 : View.OnClickListener {
    /**
     * The meaning of target and argument depends entirely on action; for example, with action 3
     * they are a NoNetworkView and a SafetyReportActivity.
     */
    val target: Any
    val argument: Any
    val action: Int

    constructor(target: Any, argument: Any, action: Int) {
        this.target = target
        this.argument = argument
        this.action = action
    }

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val picker = target as CityListAdapter
                val city = argument as City
                // Rapid repeated taps are dropped here, so a fast double tap fires onCitySelected
                // once.
                if (!NewsUiUtils.isRapidTap()) {
                    picker.listener.onCitySelected(true, city)
                }
            }
            1 -> {
                val news = target as News
                val holder = argument as NewsItemHolder
                UpEventHelper.reportSimpleEvent("Sum_News_mostdiscussed_Click")
                // The item is marked read before bindTypeAndStatus so the rebind already shows the
                // read state when the click is forwarded.
                news.isRead = 1
                holder.bindTypeAndStatus(news)
                holder.onClickListener.invoke(v, news, TrackingEvent.CLICK_NEW_HOT_COMMENT)
            }
            2 -> {
                val holder = target as NewsSimpleViewHolder
                val news = argument as News
                holder.onClickListener.invoke(v, news, TrackingEvent.CLICK_SOURCE)
            }
            3 -> {
                val holder = target as NoNetworkView
                val activity = argument as SafetyReportActivity
                // The connectivity check uses the view's context; when connected, the banner is
                // hidden before loadData runs.
                if (NetworkUtils.isConnected(holder.context)) {
                    holder.visibility = View.GONE
                    activity.loadData()
                } else {
                    // The activity is flagged before leaving for settings, so it can tell on
                    // return that it was waiting for the network.
                    activity.waitingForNetwork = true
                    val intentNetSetting = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Starting only when some activity resolves the intent avoids
                    // ActivityNotFoundException on devices without that settings screen.
                    if (intentNetSetting.resolveActivity(activity.packageManager) != null) {
                        intentNetSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intentNetSetting)
                    }
                }
            }
            else -> {
                val host = this.target as NewsContentFragment
                val videoPlayView = this.argument as VideoPlayView
                var player = host.player
                // With no player attached to the fragment, the click does nothing.
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause()
                    } else {
                        if (player.getCurrentPosition() >= player.getDuration()) {
                            //播放完后点击播放会从头开始,进度条需要手动更新
                            player.seekTo(0)
                            videoPlayView.progressBar.progress = 0
                        }
                        // The player is read from the host again after the seek, and play is
                        // skipped if it is now null.
                        player = host.player
                        if (player != null) {
                            player.play()
                        }
                    }
                }
            }
        }
    }
}
