package app.news.adapter

import adhelper.AdViewDestroyable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleNormalBinding

/**
 * Holds one native ad row of the news feed. The adapter loads the ad into binding.layoutAd and
 * keeps it in ad; destroyCallback destroys it and clears the reference.
 */
class AdItemViewHolder(val binding: AdStyleNormalBinding) : RecyclerView.ViewHolder(binding.root) {
    var ad: AdViewDestroyable? = null

    inner class AdDestroyAction : () -> Unit {
        override fun invoke() {
            ad?.destroy()
            ad = null
        }
    }

    var destroyCallback = AdDestroyAction()

    /**
     * Keeps a 1px visible placeholder while the ad loads.
     */
    fun resetLayout() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 1
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.VISIBLE
    }

    fun showAd() {
        binding.root.visibility = View.VISIBLE
        val layoutParams = binding.root.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
    }

    fun hideAd() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 0
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.GONE
    }
}
