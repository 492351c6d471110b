/*
 * Relays native ad render and show events to an AdEventListener and, when the SDK signals a
 * delayed ready, renders the ad into the given container. onAdDelayReady skips rendering when the
 * container already has a height and children. Otherwise it calls onAdPrepare, clears the
 * container and shows the native ad with a second anonymous listener that mirrors this class's
 * callbacks, except that its own delayed-ready only calls onAdPrepare. Show failures at the
 * location Foryou_First are reported to analytics before onAdClosed(false).
 */
package ads.listener

import ads.AdManager
import adhelper.AdEventListener
import android.view.ViewGroup
import app.util.UpEventHelper as Analytics
import com.jalvator.ads.optAdApi.ad.OptNative
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener

/**
 * The location string serves both as the placement name passed to nativeAd.show and as the
 * analytics Location value. layoutStyle is passed unchanged to show.
 */
class NativeAdShowListener(
    private val callback: AdEventListener,
    private val location: String,
    private val container: ViewGroup,
    private val nativeAd: OptNative,
    private val layoutStyle: Int
) : OptAdRenderShowListener {

    override fun onAdShowSuccess(adInfo: OptAdInfo?) {
        callback.onAdShow(adInfo?.platformId ?: -1, adInfo?.ecpm ?: 0.0)
        adInfo?.mainInfo
        adInfo?.let { AdManager.instance.recordRevenue(it, false) }
    }

    override fun onAdClose(adInfo: OptAdInfo?) {
        callback.onAdClosed(true)
    }

    override fun onAdReward(info: OptAdInfo?, rewardCount: Int) {
        callback.onAdReward(info, rewardCount)
    }

    override fun onAdClicked(adInfo: OptAdInfo?) {
        callback.onAdClick(adInfo?.platformId ?: -1, adInfo?.ecpm ?: 0.0)
    }

    override fun onAdRefresh(adInfo: OptAdInfo?) {}

    override fun onAdmobPingBack(adInfo: OptAdInfo?) {
        AdManager.instance.recordRevenue(adInfo, true)
    }

    override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
        // A missing adInfo gives an empty platform name, and a missing adError leaves errorCode at
        // -1 and errorMsg empty, so the analytics event still carries every key.
        val platformName: String = if (adInfo != null) OptAdPlatform.getPlatFormName(adInfo.platformId) else ""
        var errorCode = -1
        var errorMsg = ""
        if (adError != null) {
            errorCode = adError.errorCode
            errorMsg = adError.errorMsg
        }
        adInfo?.mainInfo
        adError?.errorCode
        adError?.errorMsg
        // Only the Foryou_First location reports show errors; every other location goes straight
        // to the close callback.
        if (location == "Foryou_First") {
            Analytics.reportEventVarargs(
                "Sum_AdError_ShowError",
                "Location", location, "Platform", platformName, "Style", "Native",
                "errorCode", errorCode.toString(), "errorMsg", errorMsg
            )
        }
        callback.onAdClosed(false)
    }

    override fun onAdDelayReady() {
        // A container with nonzero height and at least one child is treated as already showing an
        // ad, so nothing is prepared or re-rendered. For example, height 0 with one child still
        // renders.
        if (container.height != 0 && container.childCount != 0) {
            container.toString()
            container.height
            return
        }
        callback.onAdPrepare()
        // Rendering happens only when isReady() returns a non-null value; otherwise onAdPrepare
        // has fired but nothing is shown.
        if (nativeAd.isReady() != null) {
            container.toString()
            container.height
            // Clears the old views without requesting a layout pass before show adds the new ad
            // view.
            container.removeAllViewsInLayout()
            nativeAd.show(container, location, layoutStyle, object : OptAdRenderShowListener {
                override fun onAdShowSuccess(info: OptAdInfo?) {
                    callback.onAdShow(info?.platformId ?: -1, info?.ecpm ?: 0.0)
                    info?.mainInfo
                    info?.let { AdManager.instance.recordRevenue(it, false) }
                }

                override fun onAdClose(info: OptAdInfo?) {
                    callback.onAdClosed(true)
                }

                override fun onAdReward(info: OptAdInfo?, rewardCount: Int) {
                    callback.onAdReward(info, rewardCount)
                }

                override fun onAdClicked(info: OptAdInfo?) {
                    callback.onAdClick(info?.platformId ?: -1, info?.ecpm ?: 0.0)
                }

                override fun onAdRefresh(info: OptAdInfo?) {}

                override fun onAdmobPingBack(info: OptAdInfo?) {
                    AdManager.instance.recordRevenue(info, true)
                }

                override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
                    val platformName: String = if (adInfo != null) OptAdPlatform.getPlatFormName(adInfo.platformId) else ""
                    var errorCode = -1
                    var errorMsg = ""
                    if (adError != null) {
                        errorCode = adError.errorCode
                        errorMsg = adError.errorMsg
                    }
                    adInfo?.mainInfo
                    adError?.errorCode
                    adError?.errorMsg
                    if (location == "Foryou_First") {
                        Analytics.reportEventVarargs(
                            "Sum_AdError_ShowError",
                            "Location", location, "Platform", platformName, "Style", "Native",
                            "errorCode", errorCode.toString(), "errorMsg", errorMsg
                        )
                    }
                    callback.onAdClosed(false)
                }

                // The inner listener does not re-enter the render path, so a second delayed-ready
                // only signals preparation.
                override fun onAdDelayReady() {
                    callback.onAdPrepare()
                }
            })
        }
    }
}
