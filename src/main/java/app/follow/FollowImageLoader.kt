/*
 * Acts as an item callback that reacts only to LOAD_CACHE_IMAGE events whose data is a News and
 * whose view is a ShapeableImageView, then loads that news' fallback image within the fragment's
 * lifecycle scope.
 */
package app.follow

import app.util.NewsUiUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News
import app.selnetix.TrackingEvent

/**
 * 为新闻加载缓存图片
 */
class FollowImageLoader(private val fragment: FollowFragment) :
    Function3<View, Any?, TrackingEvent?, Unit> {

    override fun invoke(view: View, data: Any?, trackingEvent: TrackingEvent?) {
        if (trackingEvent == TrackingEvent.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
            NewsUiUtils.loadFallbackImage(
                data,
                view,
                fragment.lifecycleScope
            )
        }
    }


}
