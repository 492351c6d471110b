/*
 * Handles the SDK's load callbacks by reading fields only. The load-end callback reads the status,
 * mainInfo and the three error fields, the first-load callback reads mainInfo, and nothing is kept
 * or changed.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class NativeLoadCallback : OptAdLoadExListener {
    /**
     * An already-loading refusal and per-instance results both pass without action.
     */
    override fun cannotConcurrencyLoadByPlacementIsLoading() {
    }

    override fun onAdLoadFirst(adInfo: OptAdInfo?) {
        adInfo?.mainInfo
    }

    override fun onInstanceLoadEnd(status: OptStatus?, info: OptAdInfo?, error: OptAdError?) {
    }

    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, errorInfo: OptAdError?) {
        status?.name
        info?.mainInfo
        errorInfo?.errorCode
        errorInfo?.errorMsg
        errorInfo?.thirdErrorCode
    }
}
