/*
 * Row holder for one news item. It keeps the click and image-failure callbacks for listeners to
 * call, and binds the publish time and title colour from a News.
 */
package news.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import app.binding.NewsItemBinding
import app.selnetix.TrackingEvent

class NewsViewHolder(
        val context: FragmentActivity,
        val binding: NewsItemBinding,
        val onClickLister: (View, Any, TrackingEvent) -> Unit,
        val onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val NO_OFFSET = 0
    }

    fun bindNews(new: News, fromCache: Boolean) {
        binding.tvTime.text = new.getPublish(context)

        // The title colour is set only for cached items, so other rows keep whatever colour the
        // view last had.
        if (fromCache) {
            // An isRead of 1 gives colour t3, and any other value gives t1.
            if (new.isRead == 1) {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
            } else {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
            }
        }
    }
}
