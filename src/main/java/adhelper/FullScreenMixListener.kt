/*
 * Wraps a required next listener for full-screen mix ads. Shows and clicks are reported to
 * AdManager with the type FullScreenMix. Prepare, show, close and click are all passed to next.
 */
package adhelper

import ads.AdManager
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class FullScreenMixListener(
    private val next: AdEventListener,
    val location: String,
    val onComplete: ((Boolean) -> Unit)?
) : AdEventListener {
    override fun onAdPrepare() {
        next.onAdPrepare()
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        AdManager.trackShowWithType(platformId, location, true, "FullScreenMix")
        next.onAdShow(platformId, ecpm)
        // onComplete receives true on show, after next has run; this class never calls it with
        // false.
        onComplete?.invoke(true)
    }

    override fun onAdClosed(result: Boolean) {
        next.onAdClosed(result)
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
        AdManager.trackClickWithType(platformId, location, true, "FullScreenMix")
        next.onAdClick(platformId, ecpm)
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {

    }
}
