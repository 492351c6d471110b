/*
 * Handles reward-ad callbacks for the task screen and shares the reward result with its caller
 * through rewardState. onAdReward runs before onAdClosed for the same ad and records in
 * rewardState whether a positive reward was earned; when it was, it marks the WATCH_AD task done
 * at the current time. onAdShow starts the next load while this ad is on screen. onAdClosed then
 * uses both the closing flag and rewardState, either to show a failure toast or to log the reward
 * event.
 */
package app.ui.task

import adhelper.AdEventListener
import adhelper.AdHelper
import ads.listener.PlacementAdLoadListener
import ads.AdManager
import android.app.Activity
import app.net.errors.UserSession
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.R
import kotlin.jvm.internal.Ref

class AdRewardListener (private val activity: Activity, private val rewardState: Ref.BooleanRef) : AdEventListener {

    override fun onAdReward(info: OptAdInfo?, earnValue: Int) {
        // Only a strictly positive earnValue counts. A zero or negative value writes false, which
        // clears any flag left over from an earlier ad.
        val reward = earnValue > 0
        rewardState.element = reward
        if (reward) {
            updateTaskItem(TaskEnum.WATCH_AD, System.currentTimeMillis())
        }
    }

    override fun onAdShow(position: Int, extValue: Double) {
        // VIP users and a HIGH_ECPM task-reward priority both get a full reward-ad load on top of
        // preloadAd. Every other priority gets only preloadAd.
        if (UserSession.isVip()) {
            AdManager.preloadAd()
            AdManager.rewardAd.placementId
            AdManager.rewardAd.loadAd(false, PlacementAdLoadListener())
        } else {
            when (AdHelper.getPriority(AdHelper.TASK_REWARD)) {
                AdHelper.Priority.HIGH_ECPM -> {
                    AdManager.preloadAd()
                    AdManager.rewardAd.placementId
                    AdManager.rewardAd.loadAd(false, PlacementAdLoadListener())
                }

                else -> AdManager.preloadAd()
            }
        }
    }

    override fun onAdClosed(reward: Boolean) {
        if (!reward) {
            NewsUiUtils.showToast(activity.getString(R.string.App_Common_Action_Fail))
        } else {
            if (rewardState.element) {
                UpEventHelper.logFirebaseEvent("Ad_Reward")
            }
        }
    }

    override fun onAdPrepare() {

    }

    override fun onAdClick(adUnitId: Int, price: Double) {

    }
}
