/*
 * Adapts show events of an app-open ad to the OpenAdFlow controller, driving its show, close,
 * failure and click steps. A successful show stamps insert and app-open show times through
 * AdHelper. When ad info is present, it also saves the eCPM, records revenue and reports an
 * interstitial show to AdManager. A paid pingback records revenue and keeps a positive eCPM in
 * default MMKV under ad_app_open_ecpm.
 */
package ads.listener

import adcallback.OpenAdListener as OpenAdFlow
import ads.AdManager
import adhelper.AdHelper
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.tencent.mmkv.MMKV

class OpenAdCallbackAdapter(
    private val flowController: OpenAdFlow
) : OptAdShowListener {

    override fun onAdShowSuccess(adInfo: OptAdInfo?) {
        AdHelper.saveInsertShowTime()
        AdHelper.saveAppOpenShowTime()

        if (adInfo == null) {
            flowController.onAdShow(-1)
        } else {
            AdHelper.saveEcpm(adInfo.ecpm)

            // Only for platform 11, the key_ad_mate_cache value is reset to 0; an MMKV failure is
            // caught so the show flow continues.
            if (11 == adInfo.platformId) {
                try {
                    MMKV.defaultMMKV()!!.encode("key_ad_mate_cache", 0)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            val placementId = adInfo.placementId
            flowController.onAdShow(adInfo.platformId)
            AdManager.instance.recordRevenue(adInfo, false)
            AdManager.onInterstitialShow(adInfo.platformId, adInfo.positionId, false)
        }
    }

    override fun onAdClose(adInfo: OptAdInfo?) {
        flowController.onClose()
    }

    override fun onAdReward(info: OptAdInfo?, rewardCount: Int) {}

    override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
        flowController.onAdFailed()
        val placementId = adInfo?.placementId ?: ""
        val errorMsg = adError?.errorMsg ?: ""
    }

    override fun onAdClicked(adInfo: OptAdInfo?) {
        // Clicks without ad info are dropped entirely, so the controller never sees them.
        if (adInfo == null) return
        flowController.onAdClick()
        AdManager.onInterstitialClick(adInfo.platformId, adInfo.positionId, false)
    }

    override fun onAdmobPingBack(adInfo: OptAdInfo?) {
        AdManager.instance.recordRevenue(adInfo, true)
        if (adInfo != null) {
            val ecpm = adInfo.ecpm
            if (ecpm > 0.0) {
                try {
                    val mmkv = MMKV.defaultMMKV()!!
                    mmkv.encode("ad_app_open_ecpm", ecpm)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }
}
