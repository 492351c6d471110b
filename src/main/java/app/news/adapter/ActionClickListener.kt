/*
 * Routes a view click to one of three behaviours chosen by type, and casts the two untyped
 * arguments to whatever that branch expects. Type 0 forwards to a location holder's handler. Type
 * 1 either retries a detail screen or opens wireless settings. Any other type marks a news item
 * read and then calls a supplied callback.
 */
package app.news.adapter

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.startup2.NetworkUtils
import app.selnetix.TrackingEvent
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsDetailActivity

class ActionClickListener (
    val arg1: Any,
    val arg2: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(
        v: View
    ) {
        when (type){
            0->{
                (arg1 as ForyouLocationHolder).onClickListener(
                    v,
                    arg2 as NewsModel.ForyouLocationItem,
                    TrackingEvent.CLICK_LOCATION_YES
                )
            }

            1 ->{
                val noNetwork = arg1 as NoNetworkView
                val activity = arg2 as ListenNewsDetailActivity
                if (NetworkUtils.isNetworkAvailable(noNetwork.context)) {
                    noNetwork.visibility = View.GONE
                    ListenNewsDetailActivity.refreshData(activity)
                } else {
                    // The flag is set even when no settings screen resolves below, so it records
                    // the attempt and not a real launch.
                    activity.openedWirelessSettings = true
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Starting an intent that no activity can handle throws
                    // ActivityNotFoundException, so in that case the click does nothing.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                val news = arg1 as News
                val onClickListener = arg2 as (
                    (View, Any?,
                        TrackingEvent,) -> Unit)
                // The item is marked read before the callback runs, so the callback already sees
                // isRead as 1.
                news.isRead = 1
                onClickListener(v, news, TrackingEvent.CLICK_NEW_LOCAL_TOP)
            }
        }
    }

}
