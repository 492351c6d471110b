/*
 * Native preload listener that behaves the same as NativePreloadListener: every load callback is
 * empty or only reads fields. As a result, load results, first loads and refused concurrent loads
 * reach no caller.
 */
package ads.listener

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class NativePreloadListener2 : OptAdLoadExListener {
    override fun onInstanceLoadEnd(status: OptStatus?, adInfo: OptAdInfo?, adError: OptAdError?) {}

    override fun cannotConcurrencyLoadByPlacementIsLoading() {}

    override fun onAdLoadEnd(status: OptStatus?, adInfo: OptAdInfo?, adError: OptAdError?) {
        status?.name
        adInfo?.mainInfo
        adError?.errorCode
        adError?.errorMsg
        adError?.thirdErrorCode
    }

    override fun onAdLoadFirst(adInfo: OptAdInfo?) {
        adInfo?.mainInfo
    }
}
