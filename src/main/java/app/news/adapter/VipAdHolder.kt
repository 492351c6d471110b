/*
 * Holds the state of an ad banner slot. destroyAction destroys the current banner and clears the
 * reference, so a second call does nothing.
 */
package app.news.adapter

import adhelper.AdViewDestroyable
import androidx.recyclerview.widget.RecyclerView
import app.binding.VipGuideBinding2

class VipAdHolder(val binding: VipGuideBinding2) : RecyclerView.ViewHolder(binding.root) {
    var adBanner: AdViewDestroyable? = null
    var adLoaded = false
    var adSlotType: Int = 0
    var destroyAction = {
        adBanner?.destroy()
        adBanner = null
    }
}
