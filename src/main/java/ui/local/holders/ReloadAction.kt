/*
 * Dispatches a click by kind after casting target to the type that kind expects: a
 * WeatherHeaderViewHolder for 0, a BaseActivity2 for 1, a FollowFragment for 2, a
 * SearchMediasFragment for 3, and a TipPopupHost for any other value. Kinds 2 and 3 follow one
 * pattern, in which the clicked view's Boolean tag picks between retrying and opening the system
 * wireless settings.
 */
package ui.local.holders

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.follow.FollowFragment
import app.selnetix.BaseActivity2
import app.selnetix.TrackingEvent
import app.popup.RecommendNewsCloseJob
import app.popup.TipPopupHost
import app.search.SearchMediasFragment
import app.util.UpEventHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope

class ReloadAction(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as WeatherHeaderViewHolder
                holder.onClickLister(v, "header", TrackingEvent.CLICK_HEADER_WEATHER)
            }
            1 -> {
                val activity = target as BaseActivity2<*>
                activity.onBackPressed()
            }
            2 -> {
                val fragment = target as FollowFragment
                // The tag must be a non-null Boolean; true hides the footer and schedules a
                // refresh, and false opens wireless settings.
                if (v.tag as Boolean) {
                    fragment.footerItem?.isVisible = false
                    fragment.scheduleRefresh()
                } else {
                    // The flag is set before the intent is resolved, so it stays true even when no
                    // settings screen exists.
                    fragment.wirelessSettingsOpened = true
                    val context = fragment.requireContext()
                    val intent = Intent("android.settings.WIRELESS_SETTINGS")
                    // The intent is launched only when an activity handles the action, which
                    // avoids ActivityNotFoundException.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
            3 -> {
                val fragment =
                    target as SearchMediasFragment
                // Same tag rule as kind 2, but a retry reloads the follow results for the current
                // search key.
                if (v.tag as Boolean) {
                    fragment.noNetworkView?.isVisible = false
                    fragment.getViewModel()
                        .refreshFollow(fragment.searchKey)
                } else {
                    fragment.wirelessSettingsOpened = true
                    val context = fragment.requireContext()
                    val intent = Intent("android.settings.WIRELESS_SETTINGS")
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                val host = target as TipPopupHost
                UpEventHelper.reportEventWithValue(
                    "HotNews_Dialog_Close_Click",
                    "From",
                    host.fromSource
                )
                // After the close event is reported, the close job runs in a fresh main-thread
                // coroutine scope.
                MainScope().launch(block = RecommendNewsCloseJob(host, null))
            }
        }
    }
}
