/*
 * Links the ad lifecycle to an ad row. When an ad is prepared, the row is shown. For placements
 * ending in _First (case ignored), the VIP guide is revealed once the ad is shown, and the row
 * collapses on close unless the load failed.
 */
package app.news.adapter

import android.view.View
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import adhelper.AdEventListener

internal class VipGuideAdListener(private val adHolder: AdViewHolder2, private val placement: String) : AdEventListener {
    override fun onAdPrepare() {
        adHolder.showView()
    }

    override fun onAdShow(adType: Int, cpm: Double) {
        if (placement.endsWith("_First", true)) {
            adHolder.binding.vipGuideView.visibility = View.VISIBLE
            // The guide gets the same placement string as the ad.
            adHolder.binding.vipGuideView.placement = placement
        }
    }

    override fun onAdClick(adType: Int, cpm: Double) {}

    override fun onAdClosed(isLoadFailed: Boolean) {
        if (!isLoadFailed) {
            adHolder.hideView()
        }
    }

    override fun onAdReward(info: OptAdInfo, amount: Int) {}
}
