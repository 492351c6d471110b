/*
 * Glide listener for a news image. A failed load records the news id as a failed image when it
 * came from cache. It then reports the failure through the callback unless
 * NewsApplication.timestamps already holds "common_" plus the news id.
 */
package app.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.selnetix.TrackingEvent
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class NewsImageListener(
    private val fromCache: Boolean,
    private val news: News,
    private val callback: ((view: View, news: Any, from: TrackingEvent) -> Unit)?,
    private val imageView: ImageView,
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
        if (!NewsApplication.timestamps.containsKey("common_${news.id}")) {
            callback?.invoke(imageView, news, TrackingEvent.LOAD_CACHE_IMAGE)
        }
        // Returning true tells Glide the failure is handled, so it skips the target's own failure
        // handling; onResourceReady returns false so Glide shows the image as usual.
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
