/*
 * Turns rewarded ad show events into AdEventListener calls plus AdManager revenue and tracking,
 * tagging the tracking with the given location and the Reward style. The callback is nullable, so
 * every relay is skipped when it is absent, while revenue and tracking still run.
 */
package ads.listener

import ads.AdManager
import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.listener.OptAdShowListener

class RewardListener(
    private val callback: AdEventListener?,
    private val location: String
) : OptAdShowListener {

    /**
     * Without ad info, only a placeholder show (-1, 0.0) is sent, and no revenue or show tracking
     * happens.
     */
    override fun onAdShowSuccess(adInfo: OptAdInfo?) {
        if (adInfo == null) {
            callback?.onAdShow(-1, 0.0)
            return
        }
        AdManager.instance.recordRevenue(adInfo, false)
        OptAdPlatform.getPlatFormName(adInfo.platformId)
        adInfo.mainInfo
        AdManager.instance.trackRewardShow(adInfo.platformId, location, "Reward")
        callback?.onAdShow(adInfo.platformId, adInfo.ecpm)
    }

    override fun onAdClose(adInfo: OptAdInfo?) {
        callback?.onAdClosed(true)
    }

    override fun onAdReward(adInfo: OptAdInfo?, rewardCount: Int) {
        val platFormName = OptAdPlatform.getPlatFormName(adInfo?.platformId ?: 0)
        adInfo?.mainInfo
        callback?.onAdReward(adInfo, rewardCount)
    }

    override fun onAdmobPingBack(adInfo: OptAdInfo?) {
        AdManager.instance.recordRevenue(adInfo, true)
    }

    override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
        val platFormName = OptAdPlatform.getPlatFormName(adInfo?.platformId ?: 0)
        adInfo?.mainInfo
        // The error is formatted through AdManager only when present, and the callback is told the
        // ad closed with false either way.
        adError?.let { AdManager.instance.formatError(it) }
        callback?.onAdClosed(false)
    }

    override fun onAdClicked(adInfo: OptAdInfo?) {
        if (adInfo == null) return
        AdManager.instance.trackRewardClick(adInfo.platformId, location, "Reward")
        callback?.onAdClick(adInfo.platformId, adInfo.ecpm)
    }
}
