/*
 * Handles list events for HeadlinesFragment, acting only on LOAD_CACHE_IMAGE. A News payload on a
 * ShapeableImageView is passed to NewsUiUtils.loadFallbackImage with the fragment's
 * lifecycleScope, so that work is scoped to the fragment's lifecycle.
 */
package app.cards

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News

class FragmentImageLoadHandler(private val fragment: HeadlinesFragment) : ((View, Any, TrackingEvent) -> Unit) {
    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        when (type) {
            TrackingEvent.LOAD_CACHE_IMAGE -> {
                val news = any as? News
                val image = view as? ShapeableImageView
                // Any other payload or view type is ignored silently.
                if (news != null && image != null) {
                    NewsUiUtils.loadFallbackImage(news, image, fragment.lifecycleScope)
                }
            }
            else -> {}
        }
    }
}
