/*
 * Ad event listener for the news-detail recommendation slot. On prepare it runs the caller's
 * callback and then expands the AdSlotHolder container. On show it toggles the VIP guide, and on a
 * normal close it collapses the container.
 */
package app.news.adapter

import adhelper.AdEventListener
import android.view.View
import com.jalvator.ads.optAdApi.bean.OptAdInfo

internal class AdShowListener(
    private val callback: () -> Unit,
    private val holder: AdSlotHolder,
    private val showVipGuide: Boolean
) : AdEventListener {
    /**
     * Slot id passed to the VIP guide view. It is the same string AdSlotHolder uses when it
     * requests the ad.
     */
    private val positionId="NewsDetails_Recommend"
    override fun onAdPrepare() {
        callback.invoke()
        holder.showAdContainer()
    }

    override fun onAdShow(adType: Int, ecpm: Double) {
        // The VIP guide and its divider show only when showVipGuide is true.
        if(showVipGuide){
            holder.binding.vipGuideView.visibility=View.VISIBLE
            holder.binding.vipLine.visibility=View.VISIBLE
            holder.binding.vipGuideView.bind(positionId)
        }else{
            holder.binding.vipGuideView.visibility=View.GONE
            holder.binding.vipLine.visibility=View.GONE
        }
    }

    override fun onAdClosed(isForceClosed: Boolean) {
        // A forced close keeps the container expanded.
        if (isForceClosed) return
        holder.hideAdContainer()


    }

    override fun onAdClick(adType: Int, ecpm: Double) {

    }

    override fun onAdReward(info: OptAdInfo?, adType: Int) {

    }
}
