/*
 * Builds an ad card view entirely in init. It inflates item_ad_style_hmtl, binds its layout_ad and
 * vip_guide_view children into binding, sizes layout_ad from the screen width and puts a loading
 * drawable behind it. Because of this, binding is ready before VipGuideAdListener touches it.
 * adLoader and isLoaded start as null and false.
 */
package app.ad

import adhelper.AdHelper.RenderViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.binding.HtmlAdItemBinding
import app.ui.task.PictureLoadingDrawable
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.widget.VipGuideView

class HtmlAdView(
    context: Context,
    val slot: String
) : LinearLayout(context, null, 0) {
    lateinit var binding: HtmlAdItemBinding
    var adLoader: RenderViewHolder? = null
    var isLoaded: Boolean = false

    init {
        // Screen width minus 18dp on each side; height fits a 1.91:1 image plus 120dp
        val size = NewsUiUtils.getScreenSize(context)
        val imageWidth = size.x.toFloat() - NewsUiUtils.dpToPx(18) * 2
        // Example: a 1080px screen at 3x density gives 1080 - 108 = 972px wide. The height is 972
        // / 1.91 + 360 ≈ 868.9, which truncates to 868px.
        val imageHeight = imageWidth / 1.91f + NewsUiUtils.dpToPx(120)

        val view = LayoutInflater.from(context).inflate(R.layout.item_ad_style_hmtl, this, false)
        addView(view)
        // vip_guide_view is looked up only when layout_ad exists. If either is missing the
        // constructor throws, and it names layout_ad when both are absent.
        val findViewById: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layout_ad)
        var findViewById2: VipGuideView?
        if (findViewById != null) {
            findViewById2 = ViewBindings.findChildViewById(view, R.id.vip_guide_view)
        } else {
            findViewById2 = null
        }
        if (findViewById == null || findViewById2 == null) {
            val id = if (findViewById == null) R.id.layout_ad else R.id.vip_guide_view
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
        }
        // The inflated root must be a LinearLayout, or this cast throws.
        binding = HtmlAdItemBinding(view as LinearLayout, findViewById, findViewById2)
        isLoaded = false
        // The params object is changed in place, without setLayoutParams, before the view's first
        // layout.
        val updatedLayoutParamsPDT = findViewById.getLayoutParams()
        updatedLayoutParamsPDT.height = imageHeight.toInt()
        updatedLayoutParamsPDT.width = imageWidth.toInt()
        adLoader?.destroy()

        val binding = this.binding
        // This placeholder stays until VipGuideAdListener.onAdPrepare replaces it with color c1.
        binding.layoutAd.background = PictureLoadingDrawable(binding.layoutAd.context)
    }
}
