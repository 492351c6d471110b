/*
 * Fills in the engagement counts, type badge and title colour of a small news row. Counts are
 * formatted through TimeFormatter.formatCount. Zero counts are hidden in ways that keep the layout
 * stable.
 */
package app.news.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SmallNewsBinding
import app.selnetix.TrackingEvent
import app.util.TimeFormatter
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class SmallNewsViewHolder(
    val context: Context,
    val binding: SmallNewsBinding,
    val onClickLister: (view: View, data: Any, trackingEvent: TrackingEvent) -> Unit,
    val onFailLoadImage: (view: View, data: Any?, trackingEvent: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindEngagement(news: News) {

        // With no likes and no comments, the whole engagement block is removed with GONE.
        if (news.likeCount == 0 && news.commentCount == 0) {
            binding.tvSmallLike.visibility = View.GONE
            binding.ivSmallLike.visibility = View.GONE
            binding.tvSmallComment.visibility = View.GONE
            binding.ivSmallComment.visibility = View.GONE
        } else {
            // Once either count is non-zero, both icons show, and a zero count's text goes
            // INVISIBLE so it keeps its space. For example, with likeCount 12 and commentCount 0,
            // the like icon and the formatted 12 show, the comment icon shows, and the comment
            // text stays invisible.
            binding.ivSmallLike.visibility = View.VISIBLE
            binding.ivSmallComment.visibility = View.VISIBLE

            if (news.likeCount != 0) {
                binding.tvSmallLike.visibility = View.VISIBLE
                binding.tvSmallLike.text = TimeFormatter.formatCount(news.likeCount.toLong())
            } else {
                binding.tvSmallLike.visibility = View.INVISIBLE
            }

            if (news.commentCount != 0) {
                binding.tvSmallComment.visibility = View.VISIBLE
                binding.tvSmallComment.text = TimeFormatter.formatCount(news.commentCount.toLong())
            } else {
                binding.tvSmallComment.visibility = View.INVISIBLE
            }
        }

        when {
            // Video is checked before voice, so an item flagged as both gets the video badge.
            news.isVideoNews() -> {
                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setImageResource(R.drawable.icon_video)
            }

            news.isVoiceNews() -> {
                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
            }

            else -> binding.ivType.visibility = View.GONE
        }

        with(context) {
            val textView: TextView = binding.newsTitleSmall

            // Only isRead == 1 greys the title with t3; every other value uses t1.
            if (news.isRead == 1) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.t3))
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.t1))
            }
        }
    }
}
