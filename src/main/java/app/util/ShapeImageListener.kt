/*
 * Glide listener like NewsImageListener, but with a required callback. Every failed load records
 * the news id when the image came from cache. It always reports LOAD_CACHE_IMAGE_SPEC, with no
 * check of NewsApplication.timestamps.
 */
package app.util

import android.graphics.drawable.Drawable
import android.view.View
import app.selnetix.TrackingEvent
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ShapeImageListener(
    private val fromCache: Boolean,
    private val news: News,
    private val callback: (view: View, news: Any, from: TrackingEvent) -> Unit,
    private val imageView: android.widget.ImageView,
) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (fromCache) {
            NewsUiUtils.failedImageNewsIds.add(news.newsId)
        }
        callback(imageView, news, TrackingEvent.LOAD_CACHE_IMAGE_SPEC)
        // True marks the failure as handled, so Glide skips the target's failure path; the ready
        // path returns false and lets Glide display the drawable.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
