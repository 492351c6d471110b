/*
 * Handles the lifecycle events of a rewarded ad started from a NoAdDialog. onAdReward stores in a
 * shared boolean ref whether any reward was paid. onAdClosed then reads that flag to pick one of
 * three outcomes, so the reward callback must arrive before the close for the reward to count. The
 * caller owns the ref and passes it in.
 */
package ui.dialog

import adhelper.AdEventListener
import adhelper.AdHelper
import androidx.fragment.app.FragmentActivity
import app.base.DismissListener
import app.util.UpEventHelper
import app.util.showToast
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.R
import kotlin.jvm.internal.Ref

class AdRewardListener(
    private val activity: FragmentActivity,
    private val rewardState: Ref.BooleanRef,
    private val dialog: NoAdDialog,
) : AdEventListener {

    override fun onAdPrepare() {}

    override fun onAdShow(adType: Int, price: Double) {}

    override fun onAdClick(adType: Int, price: Double) {}

    override fun onAdClosed(isAdReady: Boolean) {
        if (!isAdReady) {
            // 广告加载失败
            val msg = activity.getString(R.string.App_Common_Action_Fail)
            showToast(msg)
        } else if (!rewardState.element) {
            // 广告关闭后未获得奖励: the no-ad offer is shown again
            dialog.activity?.let {
                NoAdDialog.newInstance().show(it.supportFragmentManager, object : DismissListener {
                    override fun dismiss() {}

                })
            }
        } else {
            // 广告关闭后获得奖励
            UpEventHelper.logFirebaseEvent("Ad_Reward")
            // The reward block time is updated before the remaining minutes are read, so the toast
            // reports the updated value.
            AdHelper.updateRewardBlockTime()
            val message = activity.getString(
                R.string.App_Subscribe_Content17,
                AdHelper.getRewardBlockRemainingMinutes()
            )
            showToast(message)
        }
        // This runs on every branch, so the dialog that started the ad closes even when a new
        // NoAdDialog was just opened above.
        dialog.dismiss()
    }

    override fun onAdReward(info: OptAdInfo, rewardTimes: Int) {
        // A count of zero stores false, so a later close shows the offer again instead of granting
        // the reward.
        rewardState.element = rewardTimes > 0
    }
}
