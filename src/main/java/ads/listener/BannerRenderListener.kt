/*
 * Passes the ad SDK's banner render and show callbacks on to an app AdEventListener. When the SDK
 * reports the banner ready, the outer listener clears the container and calls show with a
 * BannerRenderForwarder as that show's listener. Both classes translate show, click, close and
 * refresh the same way, but only the outer one passes rewards on. Revenue goes to AdManager with
 * false on a successful show and true on the ping-back callback.
 */
package ads.listener

import ads.AdManager
import adhelper.AdEventListener
import android.view.ViewGroup
import app.util.UpEventHelper as Analytics
import com.jalvator.ads.optAdApi.ad.OptBanner
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener

class BannerRenderListener(
    private val listener: AdEventListener,
    private val banner: OptBanner,
    private val container: ViewGroup,
    private val placementName: String
) : OptAdRenderShowListener {
    internal class BannerRenderForwarder(
        private val listener: AdEventListener,
        private val placementName: String
    ) : OptAdRenderShowListener {
        override fun onAdDelayReady() {
            listener.onAdPrepare()
        }

        override fun onAdShowSuccess(info: OptAdInfo?) {
            info?.mainInfo
            // Null info maps to platform -1 and eCPM 0.0, so onAdShow fires even when the SDK
            // passes no info.
            listener.onAdShow(info?.platformId ?: -1, info?.ecpm ?: 0.0)
            // Revenue is recorded only when info is present. This show path passes false, and the
            // ping-back path passes true.
            info?.let { AdManager.instance.recordRevenue(it, false) }
        }

        override fun onAdRefresh(info: OptAdInfo?) {
            // Reports a refresh event with the placement name and the platform name looked up from
            // platformId, using -1 when info is null.
            Analytics.reportEventVarargs(
                    "Sum_Banner_Refresh",
                    "Location", placementName,
                    "Platform", OptAdPlatform.getPlatFormName(info?.platformId ?: -1)
            )
        }

        /**
         * The forwarder drops rewards, while the outer listener forwards them to onAdReward.
         */
        override fun onAdReward(info: OptAdInfo?, amount: Int) {
        }

        override fun onAdmobPingBack(info: OptAdInfo) {
            AdManager.instance.recordRevenue(info, true)
        }

        override fun onAdShowFailed(info: OptAdInfo?, error: OptAdError?) {
            info?.mainInfo
            error?.errorCode
            error?.errorMsg
            // A failed show is reported as onAdClosed(false) and a normal close as
            // onAdClosed(true), so listeners tell the two apart only by the flag.
            listener.onAdClosed(false)
        }

        override fun onAdClose(info: OptAdInfo?) {
            listener.onAdClosed(true)
        }

        override fun onAdClicked(info: OptAdInfo?) {
            listener.onAdClick(info?.platformId ?: -1, info?.ecpm ?: 0.0)
        }
    }

    override fun onAdDelayReady() {
        // onAdPrepare fires before the readiness check, so listeners are told even when isReady()
        // returns null and nothing is shown.
        listener.onAdPrepare()
        if (banner.isReady() != null) {
            // Removes the earlier children without requesting a layout pass, then show fills the
            // emptied container.
            container.removeAllViewsInLayout()
            banner.show(container, placementName, BannerRenderForwarder(listener, placementName))
        }
    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        info?.mainInfo
        listener.onAdShow(info?.platformId ?: -1, info?.ecpm ?: 0.0)
        info?.let { AdManager.instance.recordRevenue(it, false) }
    }

    override fun onAdRefresh(info: OptAdInfo?) {
        Analytics.reportEventVarargs(
                "Sum_Banner_Refresh",
                "Location", placementName,
                "Platform", OptAdPlatform.getPlatFormName(info?.platformId ?: -1)
        )
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {
        listener.onAdReward(info, amount)
    }

    override fun onAdmobPingBack(info: OptAdInfo) {
        AdManager.instance.recordRevenue(info, true)
    }

    override fun onAdShowFailed(info: OptAdInfo?, error: OptAdError?) {
        info?.mainInfo
        error?.errorCode
        error?.errorMsg
        listener.onAdClosed(false)
    }

    override fun onAdClose(info: OptAdInfo?) {
        listener.onAdClosed(true)
    }

    override fun onAdClicked(info: OptAdInfo?) {
        listener.onAdClick(info?.platformId ?: -1, info?.ecpm ?: 0.0)
    }
}
