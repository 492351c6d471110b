/*
 * Tracking callback that acts only on the cache-image event, handing a news item and a shaped
 * image view to the fallback image loader.
 */
package app.topic

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News

class ImageLoadHandler(val fragment: TopicFragment) : Function3<View, Any, TrackingEvent, Unit> {

    override fun invoke(view: View, item: Any, event: TrackingEvent) {
        when (event) {
            TrackingEvent.LOAD_CACHE_IMAGE -> {
                if (item is News && view is ShapeableImageView) {
                    // Passing the fragment's lifecycle scope means the load is cancelled when that
                    // lifecycle is destroyed.
                    NewsUiUtils.loadFallbackImage(item, view, fragment.lifecycleScope)
                }
            }
            else -> {
            }
        }
    }
}
