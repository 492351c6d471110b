/*
 * Drives an AdSlotViewHolder's layout from ad events: prepare shows the ad layout, show toggles
 * the VIP guide and divider lines by slot type, and a close not skipped by the user hides the
 * layout.
 */
package app.news.adapter

import adhelper.AdEventListener
import android.view.View
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class VipAdListenerWithTitle(
    private val holder: AdSlotViewHolder,
    private val slotType: String
) : AdEventListener {
    override fun onAdPrepare() {
        holder.showAdLayout()
    }

    override fun onAdShow(code: Int, value: Double) {
        // The suffix test ignores case, so "Feed_first" counts as a first slot and shows the guide
        // with the slot type as its text.
        if (slotType.endsWith("_First", true)) {
            holder.binding.lineVip.visibility = View.VISIBLE
            holder.binding.vipGuideView.visibility = View.VISIBLE
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.vipGuideView.setGuideText(slotType)
        } else {
            holder.binding.vipGuideView.visibility = View.GONE
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.lineVip.visibility = View.GONE
        }
    }

    override fun onAdReward(adInfo: OptAdInfo?, code: Int) {
    }

    override fun onAdClosed(isUserSkip: Boolean) {
        if (!isUserSkip) {
            holder.hideAdLayout()
        }
    }

    override fun onAdClick(code: Int, value: Double) {
    }
}
