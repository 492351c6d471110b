package app.cards

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News

/**
 * Image-load callback for ForyouFragment: only LOAD_CACHE_IMAGE does anything, handing a News and
 * its ShapeableImageView to NewsUiUtils.loadFallbackImage under the fragment's lifecycleScope.
 */
class ListImageLoadHandler(private val fragment: ForyouFragment) : ((View, Any, TrackingEvent) -> Unit) {
    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        when (type) {
            TrackingEvent.LOAD_CACHE_IMAGE -> {
                val news = any as? News
                val image = view as? ShapeableImageView
                // Wrong payload or view types are skipped without error.
                if (news != null && image != null) {
                    NewsUiUtils.loadFallbackImage(news, image, fragment.lifecycleScope)
                }
            }
            else -> {}
        }
    }
}
