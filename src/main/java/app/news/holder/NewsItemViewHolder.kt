/*
 * Binds one News item into a list row. It picks a type icon, colours the title by read state,
 * fills the like/share view and wires the comment view. Comment taps are reported through
 * onClickLister with the tapped view, the news item and the list-comment tracking event.
 */
package app.news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import app.binding.NewsItemBinding
import app.selnetix.TrackingEvent

class NewsItemViewHolder(
    val context: Context,
    val binding: NewsItemBinding,

    val onClickLister: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val TYPE_DEFAULT = 0
    }

    fun bind(news: News) {
        // If both checks are true, video wins over voice; any other news hides the icon.
        when {
            news.isVideoNews() -> {
                binding.ivType.isVisible = true
                binding.ivType.setImageResource(R.drawable.icon_video)
            }

            news.isVoiceNews() -> {
                binding.ivType.isVisible = true
                binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
            }

            else -> {
                binding.ivType.isVisible = false
            }
        }
        binding.likeShareView.bindNews(news)
        binding.newsTitleSmall.apply {
            // Only isRead == 1 counts as read and gets colour t3; any other value, including 0,
            // uses t1.
            if (news.isRead == 1) {
                setTextColor(ContextCompat.getColor(context, R.color.t3))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.t1))
            }
        }
        binding.commentContainer.bindNewsDefault(news) {
            onClickLister.invoke(it, news, TrackingEvent.CLICK_NEW_LIST_COMMENT)
        }
    }
}
