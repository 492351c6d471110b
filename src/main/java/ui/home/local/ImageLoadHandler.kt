/*
 * Item callback that, only for a LOAD_CACHE_IMAGE event whose payload is a News shown in a
 * ShapeableImageView, loads a fallback image using the fragment's lifecycle scope; all other
 * events are ignored.
 */
package ui.home.local

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.model.News

internal class ImageLoadHandler(private val fragment: NorLocalFragment) : (View, Any, TrackingEvent) -> Unit {
    override fun invoke(v: View, any: Any, trackingEvent: TrackingEvent) {
        if (trackingEvent == TrackingEvent.LOAD_CACHE_IMAGE && any is News && v is ShapeableImageView) {
            NewsUiUtils.loadFallbackImage(any, v, fragment.lifecycleScope)
        }
    }
}
