/*
 * Holds a shorts video item view together with a context, two callbacks (image load failure and
 * click) and the from string that CardClickAction maps to a reporting scene.
 */
package app.news.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShortsVideoItemBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class VideoItemViewHolder(
    val context: Context,
    val binding: ItemShortsVideoItemBinding,
    val onFailLoadImage: (View, Any?, TrackingEvent) -> Unit,
    val onClickLister: (View, Any?, TrackingEvent) -> Unit,
    val from: String
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null until a news item is assigned to the holder.
     */
    var news: News?= null
}
