package feed

import adhelper.AdEventListener
import ads.AdManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerRowBinding
import com.jalvator.ads.optAdApi.renderview.IRenderView

/**
 * The banner ad row of a news detail. It loads once while on screen; the detail page destroys the
 * ad and clears loaded when the row leaves the screen.
 */
class BannerAdHolder(val binding: BannerRowBinding) : RecyclerView.ViewHolder(binding.root) {
    var loaded = false

    var nativeAd: IRenderView? = null

    fun loadAd(listener: AdEventListener, showLoading: Boolean) {
        if (loaded) return
        loaded = true
        nativeAd?.destroy()
        nativeAd = AdManager.loadNativeAd(binding.layoutAd, "NewsDetails_Banner", listener, showLoading)
    }
}
