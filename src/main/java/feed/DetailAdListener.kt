package feed

import adhelper.AdEventListener
import android.view.View
import com.jalvator.ads.optAdApi.bean.OptAdInfo

/**
 * Events of a detail ad slot's ad (placement names the slot). A shown ad makes the slot visible; a
 * closed ad empties the slot, so it loads afresh when it next comes on screen. showLoading tells
 * whether the slot showed a loading placeholder while the ad loaded.
 */
class DetailAdListener(
    private val holder: DetailAdHolder,
    private val showLoading: Boolean,
    private val placement: String
) : AdEventListener {
    override fun onAdPrepare() {
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        holder.binding.layoutAd.visibility = View.VISIBLE
    }

    override fun onAdClosed(result: Boolean) {
        holder.binding.layoutAd.removeAllViews()
        holder.nativeAd = null
        holder.adLoaded = false
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {
    }

    override fun onAdReward(info: OptAdInfo?, rewardType: Int) {
    }
}
