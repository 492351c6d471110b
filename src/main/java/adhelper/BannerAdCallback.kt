package adhelper

import android.view.View
import android.view.ViewGroup
import app.util.UpEventHelper as EventTracker
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform

/**
 * Banner link of a banner container: shows the container on prepare, logs banner show and click
 * with the ad's style ("Banner" unless given) and the show method, and passes every event on to
 * adCallback.
 */
open class BannerAdCallback(
    private val adCallback: AdEventListener?,
    private val requestLocation: String,
    private val showMethod: String,
    private val container: ViewGroup,
    private val style: String = "Banner",
) : AdEventListener {
    override fun onAdPrepare() {
        container.post { container.visibility = View.VISIBLE }
        adCallback?.onAdPrepare()
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        EventTracker.logEvent(
            "Sum_Banner_Show",
            "Location", requestLocation,
            "Platform", OptAdPlatform.getPlatFormName(platformId),
            "Style", style,
            "type", showMethod
        )
        adCallback?.onAdShow(platformId, ecpm)
    }

    override fun onAdClosed(result: Boolean) {
        adCallback?.onAdClosed(result)
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
        EventTracker.logEvent(
            "Sum_Banner_Click",
            "Location", requestLocation,
            "Platform", OptAdPlatform.getPlatFormName(platformId),
            "Style", style,
            "type", showMethod
        )
        adCallback?.onAdClick(platformId, ecpm)
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {
        adCallback?.onAdReward(info, rewardType)
    }
}
