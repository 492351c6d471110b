package ads

import android.app.Activity
import com.jalvator.ads.optAdApi.ad.OptAdBase
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener
import com.jalvator.ads.optAdApi.listener.OptAdShowListener

/**
 * A full-screen placement (interstitial, reward, app open): loads through the ad SDK and, when
 * shown, reports shown, reward (reward placements only) and closed to the show listener.
 */
class FullScreenAd(placementId: String, private val rewarded: Boolean = false) : OptAdBase(placementId) {

    /** True while a load for this placement has not reported back yet. */
    @Volatile
    var isLoading = false
        private set

    override fun loadAd(autoLoad: Boolean, listener: OptAdLoadListener?) {
        if (isReady() == null) isLoading = true
        super.loadAd(autoLoad, LoadTracker(listener))
    }

    fun isLoadComplete(): Boolean = isReady() != null

    /** Shows the loaded ad; with none loaded the listener hears onAdShowFailed. */
    fun show(activity: Activity?, location: String, listener: OptAdShowListener?): Boolean {
        val info = consume(location)
        if (info == null || activity == null || activity.isFinishing) {
            post { listener?.onAdShowFailed(info, OptAdError(-4001, 0, "no ad ready to show")) }
            return false
        }
        AdManager.adShowing = true
        post {
            listener?.onAdShowSuccess(info)
            if (rewarded) listener?.onAdReward(info, 1)
            AdManager.adShowing = false
            listener?.onAdClose(info)
        }
        return true
    }

    private inner class LoadTracker(private val next: OptAdLoadListener?) : OptAdLoadExListener {
        override fun onAdLoadEnd(status: OptStatus?, adInfo: OptAdInfo?, adError: OptAdError?) {
            isLoading = false
            next?.onAdLoadEnd(status, adInfo, adError)
        }

        override fun onAdLoadFirst(adInfo: OptAdInfo?) {
            (next as? OptAdLoadExListener)?.onAdLoadFirst(adInfo)
        }

        override fun onInstanceLoadEnd(status: OptStatus?, adInfo: OptAdInfo?, adError: OptAdError?) {
            (next as? OptAdLoadExListener)?.onInstanceLoadEnd(status, adInfo, adError)
        }

        override fun cannotConcurrencyLoadByPlacementIsLoading() {
            (next as? OptAdLoadExListener)?.cannotConcurrencyLoadByPlacementIsLoading()
        }
    }
}
