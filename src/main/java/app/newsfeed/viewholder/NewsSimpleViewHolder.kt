/*
 * Holds a news row whose bind sets the publish time and the read-state title colour, while
 * showTextOnly switches the row to its image-free layout.
 */
package app.newsfeed.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHottestBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class NewsSimpleViewHolder(
    val context: Context,
    val binding: ItemHottestBinding,
    val onClickLister: Function3<View, Any, TrackingEvent, Unit>,
    val onFailLoadImage: Function3<View, Any, TrackingEvent, Unit>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(new: News) {
        binding.publishTime.text = new.getPublish(context)
        if (new.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

    /**
     * Hides both image views and shows the text-only view; bind never touches these visibilities,
     * so a recycled holder keeps this layout until something sets them again.
     */
    fun showTextOnly() {
        binding.newsImageView.visibility = View.GONE
        binding.imageTop1.visibility = View.GONE
        binding.withoutImageTop1.visibility = View.VISIBLE
    }

    companion object {
        const val TYPE_NORMAL = 0
    }
}
