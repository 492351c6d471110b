/*
 * Reacts to image events from the weather list. Only a cached-image load event for News data bound
 * to a ShapeableImageView triggers the fallback image load. That load runs in the activity's
 * lifecycle scope, so it is tied to the activity's lifecycle. Every other combination is ignored.
 */
package app.weather.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity

class WeatherImageLoadHandler(
    private val activity: WeatherDetailActivity
) : (View, Any, TrackingEvent) -> Unit {

    override fun invoke(view: View, data: Any, event: TrackingEvent) {
        if (event == TrackingEvent.LOAD_CACHE_IMAGE && data is News
            && view is ShapeableImageView
        ) {
            NewsUiUtils.loadFallbackImage(data, view, activity.lifecycleScope)
        }
    }
}
