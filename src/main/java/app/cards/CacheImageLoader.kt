/*
 * Serves as a view callback that loads a fallback image for a News item, bound to the fragment's
 * lifecycle scope.
 */
package app.cards

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News

class CacheImageLoader(private val fragment: LocalFragment) :
    (View, Any, TrackingEvent) -> Unit {

    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        // All three checks must pass; any other event, payload or view type does nothing.
        if (type == TrackingEvent.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
            NewsUiUtils.loadFallbackImage(any, view, fragment.lifecycleScope)
        }
    }
}
