/*
 * Relays ad events to a HistoryAdViewHolder. It shows the ad once the ad is prepared and hides it
 * when the ad is closed normally.
 */
package app.news.adapter

import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo

internal class AdCallbackAdapter(private val target: HistoryAdViewHolder) : AdEventListener {

    override fun onAdPrepare() {
        target.showAd()
    }

    override fun onAdShow(adType: Int, ecpm: Double) {

    }

    override fun onAdClosed(isForceClosed: Boolean) {
        // A forced close returns early, so the ad stays shown.
        if(isForceClosed) return
        target.hideAd()
    }

    override fun onAdClick(adType: Int, ecpm: Double) {
    }

    override fun onAdReward(info: OptAdInfo?, adType: Int) {
    }
}
