package app.news.adapter

import adhelper.AdEventListener
import android.view.View
import com.jalvator.ads.optAdApi.bean.OptAdInfo

/**
 * Ad row of the news feed: opens the row when the ad is about to show, shows the VIP guide under
 * the first ad of a feed (positions ending in "_First") and hides the row when no ad showed.
 */
class AdLoadListener(
    private val holder: AdItemViewHolder,
    private val positionId: String
) : AdEventListener {
    override fun onAdPrepare() {
        holder.showAd()
    }

    override fun onAdShow(platformId: Int, ecpm: Double) {
        holder.showAd()
        if (positionId.endsWith("_First", true)) {
            holder.binding.lineVip.visibility = View.VISIBLE
            holder.binding.vipGuide.visibility = View.VISIBLE
            holder.binding.vipGuide.refreshWithPosition(positionId)
        } else {
            holder.binding.lineVip.visibility = View.GONE
            holder.binding.vipGuide.visibility = View.GONE
        }
    }

    override fun onAdClosed(result: Boolean) {
        if (!result) holder.hideAd()
    }

    override fun onAdClick(platformId: Int, ecpm: Double) {}

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {}
}
