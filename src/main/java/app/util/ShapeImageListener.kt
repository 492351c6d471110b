package app.util

import android.graphics.drawable.Drawable
import android.view.View
import app.selnetix.TrackingEvent
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News
import p7.h_2

/**
 * Like NewsImageListener, but the callback is not nullable and always fires with the special event
 * on failure, with no timestamp check.
 */
class ShapeImageListener(
    private val fromCache: Boolean,
    private val news: News,
    private val callback: (view: View, news: Any, from: TrackingEvent) -> Unit,
    private val imageView: ShapeableImageView,
) :
    h_2<Drawable> {
    /**
     * Returning true marks the failure as handled.
     */
    override fun h(e: GlideException?): Boolean {
        if (fromCache) {
            NewsUiUtils.failedImageNewsIds.add(news.newsId)
        }
        callback(imageView, news, TrackingEvent.LOAD_CACHE_IMAGE_SPEC)
        return true
    }

    override fun b(resource: Drawable?): Boolean {
        return false
    }
}
