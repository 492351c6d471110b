/*
 * Holds one native ad slot in a RecyclerView list and loads an ad into it by position id. loadAd
 * releases any earlier ad, shows a 1px placeholder, then stores the new AdViewDestroyable in
 * adView. The listener callbacks and the null check then switch the root between full height, 1px
 * and hidden. destroyCallback is a function object that callers can invoke to release the ad and
 * clear adView.
 */
package app.news.adapter

import adhelper.AdEventListener
import adhelper.AdHelper
import adhelper.AdViewDestroyable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleNormalBinding
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdSlotViewHolder(val binding: AdStyleNormalBinding): RecyclerView.ViewHolder(binding.root) {
    var adView: AdViewDestroyable? = null
    inner class AdDestroyAction: ()->Unit {
        override fun invoke() {
            adView?.destroy()
            adView = null
        }
    }
    var destroyCallback = AdDestroyAction()
    fun loadAd(positionId: String) {
        // Releasing first means a rebound holder does not keep the previous ad alive once adView
        // is reassigned below.
        adView?.destroy()
        // keep a 1px placeholder while the ad loads
        collapseAdLayout()
        // When benefitExpiredHandled returns true, the slot opens to full height before the ad is
        // ready.
        if (AdHelper.benefitExpiredHandled()) {
            showAdLayout()
        }
        adView = AdHelper.loadNativeNormal(binding.layoutAd, positionId, object : AdEventListener {
            override fun onAdPrepare() {
                showAdLayout()
            }

            override fun onAdShow(value: Int, code: Double) {

            }

            override fun onAdReward(info: OptAdInfo, value: Int) {

            }

            override fun onAdClick(value: Int, code: Double) {

            }

            override fun onAdClosed(unSupport: Boolean) {
                if (!unSupport) {
                    hideAdLayout()
                }
            }
        })
        if (adView == null) {
            hideAdLayout()
        }
    }

    fun showAdLayout() {
        binding.root.visibility = View.VISIBLE
        val layoutParams = binding.root.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
    }

    fun hideAdLayout() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 0
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.GONE
    }

    /**
     * A height of 1 with VISIBLE keeps the view in the layout during loading, unlike hideAdLayout,
     * which sets 0 with GONE.
     */
    fun collapseAdLayout() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 1
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.VISIBLE
    }
}
