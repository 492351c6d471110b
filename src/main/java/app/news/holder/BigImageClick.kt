/*
 * Click handler for a large news image. For non-video news, or news whose videoId contains
 * "youtube" in any case, it caches the displayed bitmap for the image viewer and then forwards the
 * click to the owner's listener with the big-image tracking event.
 */
package app.news.holder

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity

class BigImageClick(val news: News, val owner: BlockLoadingHelper) : (View) -> Unit {
    override fun invoke(view: View) {
        // Video news whose videoId lacks "youtube" (case ignored) gets no reaction at all: nothing
        // is cached and the listener is never called.
        if (!news.isVideoNews() || news.videoId.contains("youtube", true)) {
            val drawable = owner.binding.image.drawable
            // Only a LayerDrawable is searched, and any other drawable skips caching while the
            // click is still forwarded. Every bitmap layer goes to the same key, e.g. "42_0" for
            // newsId 42.
            if (drawable is LayerDrawable) {
                val layerDrawable = drawable
                val count = layerDrawable.numberOfLayers
                for (index in 0 until count) {
                    val layer = layerDrawable.getDrawable(index)
                    if (layer is BitmapDrawable) {
                        val bitmap = layer.bitmap
                        ImageViewerActivity.cacheBitmap("${owner.newsId}_0", bitmap)
                    }
                }
            }
            owner.onClickListener.invoke(view, news, TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE)
        }
    }
}
