/*
 * Binds a history news row. The first row hides its divider and pushes the report icon down. The
 * cover, date, content and title are then filled in. bindTypeIcon shows a video or audio badge and
 * greys the title of read items. bindItem calls it after setting the title, then attaches a row
 * click listener and a debounced share action on the report icon.
 */
package app.news.adapter

import android.text.SpannableString
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExpandableNewsBinding
import app.selnetix.TrackingEvent
import app.util.DateHelper
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.widget.LikeShareView

class HistoryNewsViewHolder(
    val binding: ExpandableNewsBinding,
    val onClickLister: (view: View, data: Any, trackingEvent: TrackingEvent) -> Unit,
    val onFailLoadImage: (view: View, data: Any, trackingEvent: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindTypeIcon(news: News) {
        when {
            // Video is tested before voice, so an item that is both shows the video badge.
            news.isVideoNews() -> binding.ivType.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.icon_video)
            }

            news.isVoiceNews() -> binding.ivType.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_audio_frequency_list)
            }

            else -> binding.ivType.visibility = View.GONE
        }

        with(binding.root.context) {
            val textView = binding.newsTitle
            // Only isRead == 1 counts as read and gets t3; any other value gets t1.
            if (news.isRead == 1) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.t3))
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.t1))
            }
        }
    }

    fun bindItem(model: NewsModel.HistoryNewsItem, isFirst: Boolean) {
        val news = model.news
        if (isFirst) {
            binding.topLine.visibility = View.GONE
            if (binding.ivReport.layoutParams is ConstraintLayout.LayoutParams) {
                val layoutParams =
                    binding.ivReport.layoutParams as ConstraintLayout.LayoutParams
                // 22 dp is converted to pixels and truncated to an int. The margin changes only
                // when the icon's params are ConstraintLayout params.
                layoutParams.topMargin = NewsUiUtils.dpToPx(22).toInt()
            }
        } else {
            binding.topLine.visibility = View.VISIBLE
        }

        if (news.hasCover()) {
            NewsUiUtils.loadNewsCoverImage(
                binding.newsImage, null, null, news,
                (onFailLoadImage as (View, Any?, TrackingEvent) -> Unit)
            )
        } else {
            // Without a cover, the image view is hidden rather than given an image.
            binding.newsImage.visibility = View.GONE
        }
        binding.titleText.text =
            DateHelper.formatMonthDay(binding.root.context, news.dayTime)

        binding.contentText.setOriginalText(SpannableString(news.content))
        binding.newsTitle.text = news.showTitle
        bindTypeIcon(news)
        binding.root.setOnClickListener(MultiClickListener(news, this, 0))

        binding.ivReport.apply {
            NewsUiUtils.setOnDebouncedClickListener(this) {
                // Tapping the report icon opens the share flow, tagged with the "NewsList" source.
                LikeShareView.helper.share(binding.root.context, news, "NewsList")
            }
        }
    }
}
