package adhelper

import com.jalvator.ads.optAdApi.bean.OptAdInfo

/**
 * Callback chain for one ad; most implementations wrap a nullable next listener and forward to it.
 */
interface AdEventListener {
    fun onAdPrepare()
    fun onAdShow(platformId: Int, ecpm: Double)
    fun onAdClosed(result: Boolean)
    fun onAdClick(platformId: Int, ecpm: Double)
    fun onAdReward(info: OptAdInfo, rewardType: Int)
}
