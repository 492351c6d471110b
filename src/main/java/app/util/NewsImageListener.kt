package app.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.selnetix.TrackingEvent
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import p7.h_2

/**
 * Image-load listener; it handles only failures and notifies the callback when an image fails to
 * load.
 */
class NewsImageListener(
    private val fromCache: Boolean,
    private val news: News,
    private val callback: ((view: View, news: Any, from: TrackingEvent) -> Unit)?,
    private val imageView: ImageView,
) :
    h_2<Drawable> {
    /**
     * Cached loads that fail record the news id; the callback is skipped once a timestamp exists
     * under "common_" plus the id. Returning true marks the failure as handled.
     */
    override fun h(e: GlideException?): Boolean {
        if (fromCache) {
            NewsUiUtils.failedImageNewsIds.add(news.newsId)
        }
        if (!NewsApplication.timestamps.containsKey("common_${news.id}")) {
            callback?.invoke(imageView, news, TrackingEvent.LOAD_CACHE_IMAGE)
        }
        return true
    }

    /**
     * Returning false leaves a successful load to the default handling.
     */
    override fun b(resource: Drawable?): Boolean {
        return false
    }
}
