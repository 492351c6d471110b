/*
 * Wraps an ad row that shows or fully collapses itself on demand. Both methods change the height
 * and the visibility together, so a hidden row takes no space in the list, and a shown row sizes
 * itself to the ad content.
 */
package app.news.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adhelper.AdViewDestroyable
import app.binding.VipGuideBinding4

internal class AdViewHolder2(val binding: VipGuideBinding4) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The ad instance shown in this row; null when no ad is attached.
     */
    var adView: AdViewDestroyable? = null

    init {
        // Cleanup callback for the ad view; it is built here but not kept
        val destroyAdTask = {
            adView?.destroy()
            adView = null
        }
    }

    fun showView() {
        // Reassigning layoutParams makes the view lay out again, so the WRAP_CONTENT height takes
        // effect.
        binding.root.visibility = View.VISIBLE
        val layoutParams = binding.root.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
    }

    fun hideView() {
        val layoutParams = binding.root.layoutParams
        // A zero height plus GONE keeps a recycled row from leaving an empty gap.
        layoutParams.height = 0
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.GONE
    }
}
