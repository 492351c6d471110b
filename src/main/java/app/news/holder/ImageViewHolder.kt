/*
 * RecyclerView holder for one shape image; it keeps its URL, a load state and the scaled bitmap
 * that ImageLoadTarget stores. reloadAction calls recycleBitmap by default.
 */
package app.news.holder

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SafeShapeImageBinding
import app.selnetix.TrackingEvent

class ImageViewHolder(
    var context: Context,

    val binding: SafeShapeImageBinding,

    val onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var imageUrl = ""
    var state = -1
    val loadedState = 1
    var bitmap: Bitmap? = null
    var reloadAction: () -> Unit = { recycleBitmap() }

    // Recycles the scaled bitmap once and clears the image view.
    fun recycleBitmap() {
        // The state starts at -1, so the first call goes through, and later calls return early
        // until state is set to another value.
        if (state != loadedState) {
            state = loadedState
            if (bitmap != null) {
                if (!bitmap!!.isRecycled) {
                    if (bitmap != null) {
                        bitmap!!.recycle()
                    }
                }
            }
            binding.shapeImage.setImageBitmap(null)
        }
    }
}
