/*
 * Holds a compact news row whose bind changes only the title colour by read state, leaving every
 * other view as the previous bind left it.
 */
package app.newsfeed.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSearchNewsBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class NewsCompactViewHolder(
    val context: Context,
    val binding: ItemSearchNewsBinding,
    val onClickLister: Function3<View, Any, TrackingEvent, Unit>,
    val onFailLoadImage: Function3<View, Any, TrackingEvent, Unit>
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val TYPE_COMPACT = 0
    }

    var news: News? = null


    fun bind(new: News) {
        // Only isRead == 1 counts as read and gets colour t3; 0 or any other value gets t1, which
        // also resets a recycled row.
        if (new.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }
}
