/*
 * Reacts to ad events for a VipAdHolder. When the ad is prepared, it sets the content background
 * to colour c1. Once the ad is shown, it shows the VIP guide with guideText or hides it, depending
 * on showVipGuide. Reward, close and click events are ignored.
 */
package app.news.adapter

import adhelper.AdEventListener
import android.view.View
import androidx.core.content.ContextCompat
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.R

class VipAdListener(
    private val holder: VipAdHolder,
    private val showVipGuide: Boolean,
    private val guideText: String
) : AdEventListener {
    override fun onAdPrepare() {
        holder.binding.contentLayout.setBackgroundColor(
            ContextCompat.getColor(holder.binding.contentLayout.context, R.color.c1)
        )
    }

    override fun onAdShow(code: Int, value: Double) {
        if (showVipGuide) {
            holder.binding.vipGuideView.visibility = View.VISIBLE
            holder.binding.vipGuideView.setGuideText(guideText)
        } else {
            holder.binding.vipGuideView.visibility = View.GONE
        }
    }

    override fun onAdReward(adInfo: OptAdInfo?, code: Int) {
    }

    override fun onAdClosed(isUserSkip: Boolean) {
    }

    override fun onAdClick(code: Int, value: Double) {
    }
}
