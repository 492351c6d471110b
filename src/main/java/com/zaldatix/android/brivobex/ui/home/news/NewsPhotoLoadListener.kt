/*
 * Image-load callback for a ShapeImageBinding. It hides the news photo view only when the event is
 * LOAD_CACHE_IMAGE and ignores every other event.
 */
package com.zaldatix.android.brivobex.ui.home.news

import android.view.View
import app.binding.ShapeImageBinding
import app.selnetix.TrackingEvent

class NewsPhotoLoadListener(
    private val binding: ShapeImageBinding,
) : (View, Any, TrackingEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        if (type == TrackingEvent.LOAD_CACHE_IMAGE) {
            binding.ivNewsPhoto.visibility = View.GONE
        }
    }
}
