/*
 * Behaves the same as PreviewImageClick1. It uses the second key's index with the same tracking
 * event, and a key list shorter than two throws. A missing index does nothing.
 */
package app.ui.task

import android.view.View
import app.selnetix.TrackingEvent
import com.google.android.material.imageview.ShapeableImageView

class PreviewImageClick1Alt(
    private val indexMap: LinkedHashMap<String, Int>,
    private val itemKeys: List<String>,
    private val onImageClick: (View, Any, TrackingEvent) -> Unit,
    private val imageView: ShapeableImageView
) : (View) -> Unit {
    override fun invoke(view: View) {
        indexMap[itemKeys[1]]?.let {
            onImageClick.invoke(imageView, it, TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
        }
    }
}
