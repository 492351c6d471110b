/*
 * Receives load callbacks and keeps no state. The first-load and load-end callbacks read
 * placementId, and each instance result reads fields chosen by its status.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class PlacementLoggingAdLoadListener : OptAdLoadExListener {
    override fun cannotConcurrencyLoadByPlacementIsLoading() {
    }

    override fun onAdLoadFirst(adInfo: OptAdInfo?) {
        adInfo?.placementId
    }

    override fun onInstanceLoadEnd(status: OptStatus?, info: OptAdInfo?, errorInfo: OptAdError?) {
        // Success reads placementId and mainInfo, and any other status, including null, reads
        // placementId and the error code and message.
        if (status == OptStatus.STATUS_SUCCESS) {
            info?.placementId
            info?.mainInfo

        } else {
            info?.placementId
            errorInfo?.errorCode
            errorInfo?.errorMsg
        }
    }

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, errorInfo: OptAdError?) {
        info?.placementId
    }
}
