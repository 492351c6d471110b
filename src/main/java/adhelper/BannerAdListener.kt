/*
 * Wraps another AdEventListener for banner slots. Each event except reward is forwarded to next
 * when next is non-null. Prepare also shows the container and animates it to layoutParam. Show and
 * click also log an event tagged with location, platform name, style Banner and adType. Reward is
 * neither logged nor forwarded.
 */
package adhelper

import android.view.View
import android.view.ViewGroup
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.UpEventHelper as EventTracker
import utils.LayoutUtil

class BannerAdListener(
    val next: AdEventListener?,
    val location: String,
    val adType: String,
    val container: ViewGroup,
    val layoutParam: Int,
) : AdEventListener {
    override fun onAdPrepare() {
        next?.onAdPrepare()
        // View changes are posted to Dispatchers.Main and run later on the main thread, after next
        // has already been notified.
        CoroutineScope(Dispatchers.Main).launch {
            container.visibility = View.VISIBLE
            LayoutUtil.setAnimationHeight(container, layoutParam)
        }
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        OptAdPlatform.getPlatFormName(platformId).let {
            EventTracker.logEvent(
                "Sum_Banner_Show",
                "Location", location,
                "Platform", it,
                "Style", "Banner",
                "type", adType
            )

        }
        next?.onAdShow(platformId, ecpm)
    }

    override fun onAdClosed(result: Boolean) {
        next?.onAdClosed(result)
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
        EventTracker.logEvent(
            "Sum_Banner_Click",
            "Location", location,
            "Platform", OptAdPlatform.getPlatFormName(platformId),
            "Style", "Banner",
            "type", adType
        )
        next?.onAdClick(platformId, ecpm)
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {

    }

}
