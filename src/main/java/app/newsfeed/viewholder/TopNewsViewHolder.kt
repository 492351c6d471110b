/*
 * Fills a ranked news card: bindRank stores the item, shows a hot badge for the first three ranks,
 * and sets the title, media name, time, source icon and image. It installs a row click listener
 * and an avatar listener, and the avatar listener calls back into this holder's onClickLister.
 * updateReadState can be called again on its own to refresh the time and title colour after an
 * item changes read state.
 */
package app.newsfeed.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsBinding
import app.selnetix.TrackingEvent
import app.news.adapter.NewsClickListener2
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class TopNewsViewHolder(
    val context: Context,
    val binding: ItemNewsBinding,
    val onClickLister: Function3<View, Any, TrackingEvent, Unit>,
    val onFailLoadImage: Function3<View, Any, TrackingEvent, Unit>
) : RecyclerView.ViewHolder(binding.root) {

    var news: News? = null

    /**
     * rank is zero-based: 0 (RANK_TOP), 1 and 2 map to icon_hot1 to icon_hot3, while rank 3 or -1
     * hides the badge; the GONE branch also clears a badge left behind by a recycled holder.
     */
    fun bindRank(new: News, rank: Int) {
        this.news = new
        when (rank) {
            RANK_TOP -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot1)
            }
            1 -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot2)
            }
            2 -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot3)
            }
            else -> {
                //不显示
                binding.topNum.visibility = View.GONE
            }
        }
        binding.newsTitle.text = new.title
        binding.mediaName.text = new.mediaName
        binding.publishTime.text = new.getPublish(context)
        updateReadState(new)
        binding.sourceIcon.setData(new)
        // The callback is cast to the function type handed to NewsUiUtils, whose second parameter
        // is nullable.
        NewsUiUtils.bindNewsImageByType(new, binding, onFailLoadImage as (View, Any?, TrackingEvent) -> Unit)
        binding.root.setOnClickListener(
            NewsClickListener2(new, this, 1)
        )
        binding.sourceIcon.setOnClickListener(AvatarClickListener(this, new))
    }

    fun updateReadState(new: News) {
        binding.publishTime.text = new.getPublish(context)
        if (new.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

    companion object {
        const val RANK_TOP = 0
    }
}
