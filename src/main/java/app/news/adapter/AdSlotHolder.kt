/*
 * Holds one native ad slot in a RecyclerView and requests its ad at most once per holder. loadAd
 * collapses the container, destroys any previous controller and requests a new ad. The
 * AdShowListener it passes expands or collapses the container as events arrive. The returned
 * controller is kept so destroyCallback can release it later.
 */
package app.news.adapter

import adhelper.AdHelper
import adhelper.AdViewDestroyable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VipGuideBinding3

internal class AdSlotHolder(val binding: VipGuideBinding3) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Guards loadAd. Nothing in this class clears it, so every loadAd call after the first is a
     * no-op.
     */
    var adRequested: Boolean = false
    var adController: AdViewDestroyable? = null
    val destroyCallback: () -> Unit = {
        adController?.destroy()
        adController = null
    }

    fun showAdContainer() {
        binding.root.visibility = View.VISIBLE
        val glp: ViewGroup.LayoutParams = binding.root.layoutParams
        glp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = glp
    }

    fun hideAdContainer() {
        val glp: ViewGroup.LayoutParams = binding.root.layoutParams
        // Collapses the slot to a one-pixel height while the view itself stays VISIBLE.
        glp.height = 1
        binding.root.layoutParams = glp
        binding.root.visibility = View.VISIBLE
    }

    /**
     * @param showCallBack 内部callback触发
     * */
    fun loadAd(showCallBack: () -> Unit,showVipGuide: Boolean) {
        if (adRequested) {
            return
        }
        adRequested = true
        hideAdContainer()
        adController?.destroy()
        // When this returns true, the container is expanded before any ad event arrives.
        if(AdHelper.benefitExpiredHandled()){
            showAdContainer()
        }
        adController = AdHelper.loadNativeNormalWithFlag(
            binding.layoutAd,
            "NewsDetails_Recommend",
            AdShowListener(showCallBack,this,showVipGuide),
            !showVipGuide
        )
        // With no controller returned, the slot is collapsed again, undoing any expand done above.
        if (adController == null) {
            hideAdContainer()
        }
    }
}
