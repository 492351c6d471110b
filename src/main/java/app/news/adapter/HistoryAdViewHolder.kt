/*
 * Sizes and fills a banner row for an ad in the history list. bindAd destroys the previous ad and
 * shrinks the row to one pixel. When asked to bind, it expands the row early if AdHelper reports
 * the benefit expiry handled. It then creates a new ad view unless ads are disabled, and collapses
 * the row when none results. showAd and hideAd switch between wrap-content height and zero height,
 * each with matching visibility. AdCallbackAdapter is given this holder.
 */
package app.news.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adhelper.AdHelper
import adhelper.AdViewDestroyable
import app.binding.BannerRowBinding
import com.zaldatix.android.brivobex.R

class HistoryAdViewHolder(val binding: BannerRowBinding) : RecyclerView.ViewHolder(binding.root) {
    var ad: AdViewDestroyable? = null
    val destroyCallback: () -> Unit = {
        ad?.destroy()
        ad = null
    }

    fun bindAd(bind: Boolean, positionId: String) {
        ad?.destroy()
        binding.root.layoutParams.apply {
            // A height of 1 keeps the row laid out but effectively unseen until showAd or hideAd
            // runs. When bind is false, the row stays at this height.
            height = 1
            binding.root.layoutParams = this
        }
        binding.root.visibility = View.VISIBLE
        if (bind) {
            if (AdHelper.benefitExpiredHandled()) {
                showAd()
            }
            ad = if (AdHelper.isAdDisabled()) null else AdHelper.createAdView(
                binding.layoutAd, positionId,
                R.layout.layout_ad_history,
                0,
                AdCallbackAdapter(this)
            )
            if (ad == null) hideAd()
        }
    }

    fun showAd() {
        binding.root.visibility = View.VISIBLE
        binding.root.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = this
        }
    }

    fun hideAd() {
        binding.root.layoutParams.apply {
            height = 0
            binding.root.layoutParams = this
        }
        binding.root.visibility = View.GONE
    }
}
