/*
 * Bridges the ad SDK's show events to an AdEventListener: show success and clicks go to onAdShow
 * and onAdClick, while a normal close and a show failure both go to onAdClosed, with true and
 * false respectively. Revenue is forwarded to AdManager.
 */
package ads.listener

import ads.AdManager
import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener

class AdShowListener(private val callback: AdEventListener) : OptAdShowListener {

    override fun onAdShowSuccess(info: OptAdInfo?) {
        // A null info reports platform -1 and eCPM 0.0, and revenue is recorded only when info is
        // present.
        callback.onAdShow(info?.platformId ?: -1, info?.ecpm ?: 0.0)
        info?.let { AdManager.instance.recordRevenue(it, false) }
    }

    override fun onAdShowFailed(info: OptAdInfo?, error: OptAdError?) {
        callback.onAdClosed(false)
    }

    override fun onAdClicked(info: OptAdInfo?) {
        callback.onAdClick(info?.platformId ?: -1, info?.ecpm ?: 0.0)
    }

    override fun onAdClose(info: OptAdInfo?) {
        callback.onAdClosed(true)
    }

    override fun onAdReward(info: OptAdInfo?, rewardCount: Int) {
        callback.onAdReward(info, rewardCount)
    }

    override fun onAdmobPingBack(info: OptAdInfo?) {
        AdManager.instance.recordRevenue(info, true)
    }
}
