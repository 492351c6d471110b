package app.news.adapter

import adhelper.AdViewDestroyable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleAltBinding

/**
 * Ad loading runs through messages to handler, which AdLoadCallback handles, not through a direct
 * call.
 */
class SmallAdViewHolder(val binding: AdStyleAltBinding) : RecyclerView.ViewHolder(binding.root) {
    var adView: AdViewDestroyable? = null
    inner class AdDestroyAction: () -> Unit {
        override fun invoke() {
            adView?.destroy()
            adView = null
        }
    }
    var destroyCallback = AdDestroyAction()
    /**
     * Runs on the main looper. The message obj must be the ad position id string.
     */
    val handler = Handler(Looper.getMainLooper(), AdLoadCallback(this))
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

    /** The loaded ad under the name the top news list uses. */
    var nativeAd: AdViewDestroyable?
        get() = adView
        set(value) {
            adView = value
        }

    /** Releases the ad when the holder is recycled. */
    val recycleCallback: () -> Unit
        get() = destroyCallback

    /** Shows the ad slot at full height once an ad is ready. */
    fun showAd() = showAdLayout()
}
