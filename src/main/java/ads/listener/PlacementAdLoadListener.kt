/*
 * A load-callback listener that keeps no state. The first-load and load-end callbacks read only
 * placementId, and the concurrency and per-instance callbacks do nothing.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class PlacementAdLoadListener : OptAdLoadExListener {
    override fun cannotConcurrencyLoadByPlacementIsLoading() {
    }

    override fun onAdLoadFirst(adInfo: OptAdInfo?) {
        adInfo?.placementId
    }

    override fun onInstanceLoadEnd(status: OptStatus?, info: OptAdInfo?, error: OptAdError?) {
    }

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, error: OptAdError?) {
        info?.placementId
    }
}
