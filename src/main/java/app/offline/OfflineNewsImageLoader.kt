/*
 * Acts only on LOAD_CACHE_IMAGE callbacks for a News item bound to a ShapeableImageView. It loads
 * that item's fallback image through NewsUiUtils in the activity's lifecycle scope and ignores
 * every other callback.
 */
package app.offline

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity

class OfflineNewsImageLoader(
    private val activity: OfflineNewsActivity
) : (View, Any, TrackingEvent) -> Unit {

    override fun invoke(view: View, item: Any, trackingEvent: TrackingEvent) {
        if (trackingEvent == TrackingEvent.LOAD_CACHE_IMAGE && item is News && view is ShapeableImageView) {
            NewsUiUtils.loadFallbackImage(item, view, activity.lifecycleScope)
        }
    }
}
