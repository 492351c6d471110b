/*
 * Handles app-open ad show events for the OpenAdFlow controller, recording its own timestamp and
 * open-screen tracking. Each successful show writes the current time to
 * app_open_insert_last_show_time in default MMKV before the controller is told. When ad info is
 * present, it also stores a positive eCPM under ad_app_open_ecpm, records revenue and tracks an
 * OpenScreen show. Paid pingbacks store the eCPM the same way and record revenue with true.
 */
package ads.listener

import adcallback.OpenAdListener as OpenAdFlow
import ads.AdManager
import app.util.DateHelper
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.tencent.mmkv.MMKV

class OpenAdListener(
    private val flowController: OpenAdFlow
) : OptAdShowListener {

    override fun onAdShowSuccess(adInfo: OptAdInfo?) {
        val currentTime = System.currentTimeMillis()

        // MMKV.defaultMMKV() is nullable and forced with !!, so any exception here, including a
        // null store, is caught and the show callback still reaches the controller.
        try {
            val mmkv = MMKV.defaultMMKV()!!
            mmkv.encode("app_open_insert_last_show_time", currentTime)
        } catch (e: Exception) {
            e.toString()
        }

        DateHelper.formatDateTimeFull(currentTime)

        if (adInfo == null) {
            flowController.onAdShow(-1)
        } else {
            val ecpm = adInfo.ecpm
            // An eCPM of 0.0 or below leaves the stored value unchanged, so a zero eCPM does not
            // overwrite an earlier stored value.
            if (ecpm > 0.0) {
                try {
                    val mmkv = MMKV.defaultMMKV()!!
                    mmkv.encode("ad_app_open_ecpm", ecpm)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            val placementId = adInfo.placementId
            flowController.onAdShow(adInfo.platformId)
            AdManager.instance.recordRevenue(adInfo, false)
            AdManager.instance.trackOpenScreenShow(adInfo.platformId, adInfo.positionId, false, "OpenScreen")
        }
    }

    override fun onAdClose(adInfo: OptAdInfo?) {
        flowController.onClose()
    }

    override fun onAdReward(info: OptAdInfo?, rewardCount: Int) {}

    override fun onAdmobPingBack(adInfo: OptAdInfo?) {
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
        AdManager.instance.recordRevenue(adInfo, true)
    }

    override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
        val placementId = adInfo?.placementId ?: ""
        val errorMsg = adError?.errorMsg ?: ""
        flowController.onAdFailed()
    }

    override fun onAdClicked(adInfo: OptAdInfo?) {
        // Clicks with no ad info are ignored, so neither the controller nor tracking sees them.
        if (adInfo == null) return
        flowController.onAdClick()
        AdManager.instance.trackOpenScreenClick(adInfo.platformId, adInfo.positionId, false, "OpenScreen")
    }
}
