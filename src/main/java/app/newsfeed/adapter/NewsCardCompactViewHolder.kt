/*
 * Holds an image card binding and its click callback, with the device screen width measured once,
 * when the holder is built.
 */
package app.newsfeed.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.NewsApplication

class NewsCardCompactViewHolder(
    val binding: ImageCardBinding,
    val onClickListener: (v: View, o: Any, i: TrackingEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.card) {
    /**
     * Only the x component of the screen size is kept.
     */
    val screenWidth = NewsUiUtils.getScreenSize(NewsApplication.getAppContext()).x

    companion object {
        const val DEFAULT_ID = 0
    }
}
