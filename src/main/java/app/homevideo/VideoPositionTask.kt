/*
 * Starts playback at one list position of a BaseVideoFragment, deciding first whether a
 * subscription guide dialog or an interstitial ad comes before it. A counter shared across
 * fragments, BaseVideoFragment.interstitialShown, rises each time the position changes or a reload
 * is pending. On one-step moves, values above 5 can show the guide to non-VIP users and values
 * above 7 can try an ad. After a normal run the position becomes pendingPosition and its
 * neighbours get the adapter's pause payload.
 */
package app.homevideo

import app.util.UpEventHelper as Analytics
import adhelper.AdHelper
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import ads.AdManager
import ui.dialog.LoadVideoInsertDialogFragment as LoadVideoInsertDialog
import ui.dialog.GestureDialogFragment as VideoSubscriptionGuideDialog
import app.net.errors.UserSession
import kotlin.math.abs

internal class VideoPositionTask(
    private val fragment: BaseVideoFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        try {
            fragment.lastReportTime = System.currentTimeMillis() / 1000
            var showHandled = false
            // When hasSavedTime is set, the flag is consumed and play resumes here with no
            // counting, analytics or dialogs.
            if (fragment.hasSavedTime) {
                fragment.hasSavedTime = false
                fragment.adapter.notifyPlayChanged(position)
            } else {
                val pendingPosition = fragment.pendingPosition
                // E.g. pending 3, position 4 counts; staying on 3 counts only if needsReload is
                // set.
                if (position != pendingPosition || fragment.needsReload) {
                    BaseVideoFragment.interstitialShown++
                }
                // Only one-step moves from a known position without reload qualify, e.g. 3 to 4
                // yes, 3 to 5 no.
                val shouldRecordInterstitial = abs(position - pendingPosition) == 1 &&
                        fragment.pendingPosition != -1 &&
                        !fragment.needsReload
                fragment.currentNews?.let { news ->
                    Analytics.recordReadNewsVideo(news.newsId)
                    updateTaskItem(TaskEnum.WATCH_VIDEO, news.newsId)
                }
                // Cleared only after shouldRecordInterstitial has read it, so a reload counts
                // once.
                fragment.needsReload = false
                if (shouldRecordInterstitial &&
                    BaseVideoFragment.interstitialShown > 5 &&
                    !UserSession.isVip()
                ) {
                    showHandled = VideoSubscriptionGuideDialog.showIfNeeded(
                        fragment.childFragmentManager,
                        BaseVideoFragment.ResumePlayDismissListener(fragment, position)
                    )
                    if (showHandled) {
                        fragment.adapter.autoPlay = true
                        // Capping at 6 after the guide shows puts the ad threshold above 7 two
                        // counted moves away.
                        if (BaseVideoFragment.interstitialShown > 6) {
                            BaseVideoFragment.interstitialShown = 6
                        }
                    }
                }
                val isShown: Boolean
                if (shouldRecordInterstitial &&
                    BaseVideoFragment.interstitialShown > 7 &&
                    !AdHelper.isAdDisabled()
                ) {
                    // Only when tryShowInsertAd returns true and interstitial.isReady() is
                    // non-null does InterstitialDismissHandler get the position; every other
                    // outcome plays it straight away.
                    isShown = AdHelper.tryShowInsertAd { BaseVideoFragment.InterstitialShownCallback(it) }
                    var insertDialogShown = false
                    if (isShown) {
                        val interstitial = AdManager.interstitial
                        if (interstitial.isReady() != null) {
                            LoadVideoInsertDialog().show(
                                fragment.childFragmentManager,
                                BaseVideoFragment.InterstitialDismissHandler(fragment, position)
                            )
                            insertDialogShown = true
                        }
                    }
                    // The loading dialog takes over playback once it is dismissed
                    if (!insertDialogShown) {
                        if (isShown) {
                            AdManager.interstitial.shouldShow("VideoDetails")
                            Analytics.reportSubBehavior("Sum_InterstitialAd_Should_Show", "Location", "VideoDetails")
                        }
                        fragment.adapter.notifyPlayChanged(position)
                    }
                } else if (!showHandled) {
                    fragment.adapter.notifyPlayChanged(position)
                }
            }
            fragment.pendingPosition = position
            // Neighbours get pausePayload, bounds-checked so the first and last items touch only
            // one side.
            val prevPosition = position - 1
            if (prevPosition >= 0) {
                fragment.adapter.notifyItemChanged(prevPosition, fragment.adapter.pausePayload)
            }
            val nextPosition = position + 1
            if (nextPosition <= fragment.adapter.items.size - 1) {
                fragment.adapter.notifyItemChanged(nextPosition, fragment.adapter.pausePayload)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
