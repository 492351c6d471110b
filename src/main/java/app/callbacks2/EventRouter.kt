/*
 * Dispatches display-change, rewarded-ad, refresh, player-listener and activity-result callbacks
 * to one wrapped target, cast to whatever type each callback expects. kind chooses among the uses
 * that share onRefresh, invoke and a. The result handlers in a either drop a deleted comment from
 * a notice list or apply a chosen subject to the post screen. A target and kind that don't match
 * fail with ClassCastException only when the callback fires.
 */
package app.callbacks2

import ads.AdPlacements
import ads.RewardAdManager
import android.app.Activity
import android.view.Display
import androidx.activity.result.ActivityResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.exoplayer2.m.m_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnSuccessListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.home.notice.CommentNoticeFragment
import com.zaldatix.android.brivobex.ui.home.notice.NoticeCommentIdFilter
import com.zaldatix.android.brivobex.ui.post.PostActivity
import app.util.UpEventHelper as EventTracker
import content.ContentListFragment
import events.ListenerList
import foryou.ForYouFragment
import logging.LogUtils
import media.PlayerApi
import media.TrackInfo
import paging.PagedListFragment
import player.PlaybackState

// Shared callback object: each method works on the wrapped target, chosen by kind where several uses share a method.
class EventRouter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnSuccessListener<Any?>, ListenerList.Event, m_2.b_2.a_2, OnUserEarnedRewardListener,
    SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.b_2 {

    override fun onDefaultDisplayChanged(display: Display) {
        // Forwards the new default display, together with the wrapped target, to m_2.a.
        m_2.a(target as m_2, display)
    }

    /**
     * Logs the award with the ad id, then grants the reward amount. If the placement is found in
     * AdPlacements, grantRewardAt uses its index; for example, index 2 gives grantRewardAt(amount,
     * 2). An unlisted placement yields -1 and falls back to grantReward.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val u = target as RewardAdManager
        LogUtils.logAppended(StringBuilder().append("[Admob] [激励式插页] 获奖，adId："), u.adId, "third")
        val id = AdPlacements.indexOf(u.placement)
        if (id > -1) u.grantRewardAt(rewardItem.amount, id)
        else u.grantReward(rewardItem.amount)
    }

    override fun onRefresh() {
        // kind 5 refreshes the adapter before reloading data. kind 6 refreshes the for-you list
        // and logs a refresh event tagged with the localized tab name. Any other kind refreshes a
        // content list.
        when (kind) {
            5 -> {
                val u = target as PagedListFragment
                u.adapterLazy.value.refresh()
                u.loadData()
            }
            6 -> {
                val u = target as ForYouFragment
                u.refresh()
                EventTracker.logParamEvent("Sum_Refresh_Click", "From", u.getString(R.string.App_Home_Foryou))
            }
            else -> {
                val u = target as ContentListFragment
                u.refresh()
            }
        }
    }

    override fun invoke(ein: Any?) {
        // Both branches expect ein to be a PlayerApi listener. kind 1 reports whether playback is
        // running; any other kind passes the target track info.
        when (kind) {
            1 -> {
                val u = target as PlaybackState
                val ein2 = ein as PlayerApi.Listener
                ein2.onPlayingChanged(u.playing)
            }
            else -> {
                val u = target as TrackInfo
                val ein2 = ein as PlayerApi.Listener
                ein2.onTrackInfoChanged(u)
            }
        }
    }

    override fun a(result: Any?) {
        // kind 7 handles a comment screen's result. Any other kind expects a SubjectResp, possibly
        // null, and applies it to the post screen, doing nothing on null.
        when (kind) {
            7 -> {
                val u = target as CommentNoticeFragment
                val actResult = result as ActivityResult
                when {
                    // Only an OK result whose data has the empty flag set is acted on; a missing
                    // comment id reads as -1 and is ignored.
                    actResult.resultCode == Activity.RESULT_OK -> {
                        actResult.data?.run {
                            if (getBooleanExtra("result_key_is_empty", false)) {
                                val curCmtId = getLongExtra("result_key_comment_id", -1)
                                if (curCmtId != -1L) {
                                    u.adapter?.run {
                                        // Filtering runs on a copy of the adapter items, so submit
                                        // receives a new list instance; removeIf drops every entry
                                        // matching the comment id.
                                        val list = ArrayList(this.items)
                                        val rc = list.removeIf(
                                            NoticeCommentIdFilter(curCmtId)
                                        )
                                        // Fragment notification, resubmission and state refresh
                                        // happen only when something was removed. A comment id
                                        // absent from the list leaves the screen untouched.
                                        if (rc) {
                                            u.onItemsChanged(list)
                                            this.submit(list)
                                            u.refreshState()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val u = target as PostActivity
                val sub = result as SubjectResp?
                sub?.let {
                    u.applySubject(it)
                }
            }
        }
    }

    /**
     * The target must be a one-argument function that receives the task result.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?)(result)
    }
}
