/*
 * Wraps another AdEventListener for native ad slots, the same way as the banner listener. The
 * difference is that show and click are tagged with style Native while keeping the Sum_Banner_
 * event names. Events except reward are passed to next when it is set. Prepare also shows the
 * container and animates it to layoutParam.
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

class NativeAdListener2(
    val next: AdEventListener?,
    val location: String,
    val adType: String,
    val container: ViewGroup,
    val layoutParam: Int,
) : AdEventListener {
    override fun onAdPrepare() {
        next?.onAdPrepare()
        // launch returns at once, so the container is shown later on the main thread, after
        // next.onAdPrepare has returned.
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
                "Style", "Native",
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
            "Style", "Native",
            "type", adType
        )
        next?.onAdClick(platformId, ecpm)
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {

    }

}
