package feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleNormalBinding
import com.jalvator.ads.optAdApi.renderview.IRenderView

/**
 * An ad slot between the paragraphs of a news detail. adIndex is the slot's number in the page (0
 * is the first, under the text); the detail page loads the ad into layoutAd when the slot comes on
 * screen and destroys it when it leaves.
 */
class DetailAdHolder(val binding: AdStyleNormalBinding, val adIndex: Int) : RecyclerView.ViewHolder(binding.root) {
    var adLoaded = false

    var nativeAd: IRenderView? = null
}
