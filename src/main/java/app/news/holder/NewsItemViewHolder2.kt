/*
 * Compact news-detail row that reuses NewsItemHolder2's logic by binding the compact layout's root
 * as a NewsItemBinding. Private extension properties route lookups such as binding.newsContent to
 * the compact binding, so code can be written against the base binding. bind layers extra views on
 * top of super.bind, and bindNews adds read-state coloring to the body text.
 */
package app.news.holder

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.NewsDetailCompactBinding
import app.binding.NewsItemBinding
import app.selnetix.TrackingEvent
import app.news.adapter.NewsItemHolder2
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class NewsItemViewHolder2(
    context: Context,
    binding: NewsDetailCompactBinding,
    onClickLister: (View, Any, TrackingEvent) -> Unit,
    onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : NewsItemHolder2(
    context,
    NewsItemBinding.bind(binding.root),
    onClickLister,
    onFailLoadImage
) {

    /** The compact layout's own views; the base holder binds the same root as NewsItemBinding. */
    private val compactBinding = binding
    private val NewsItemBinding.hotCommentView get() = compactBinding.hotCommentView
    private val NewsItemBinding.historyTodayView get() = compactBinding.historyTodayView
    private val NewsItemBinding.layoutLocation get() = compactBinding.layoutLocation
    private val NewsItemBinding.likeShareView get() = compactBinding.likeShareView
    private val NewsItemBinding.newsContent get() = compactBinding.newsContent

    override fun bind(news: News, source: String?, tag: String?) {
        // The lines below run after super.bind, so for these views their values win over any set
        // by the base.
        super.bind(news, source, tag)
        binding.hotCommentView.showHotComment = true
        // A click re-runs bindNews, recoloring the body from news.isRead, then forwards the news
        // tagged DETAIL_CLICK_NEWS.
        binding.root.setOnDebouncedClickListener {
            bindNews(news)
            onClickLister.invoke(it, news, TrackingEvent.DETAIL_CLICK_NEWS)
        }

        binding.newsContent.setOriginalText(SpannableString(news.content))
        binding.newsContent.isVisible = !news.isNewsPostDiscuss()
        // Each branch sets all three visibilities, so a recycled holder keeps no state from the
        // other kind of news.
        if (news.isHistoryNews()) {
            binding.historyTodayView.isVisible = true
            binding.historyTodayView.setNewsInfo(news)
            binding.layoutLocation.isVisible = false
            binding.likeShareView.isVisible = false
        } else {
            binding.layoutLocation.isVisible = true
            binding.likeShareView.isVisible = true

            binding.historyTodayView.isVisible = false

        }
    }

    override fun bindNews(news: News) {
        super.bindNews(news)
        // Only isRead == 1 counts as read (t3); any other value, including 0, gets t1.
        if (news.isRead == 1) {
            binding.newsContent.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsContent.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }


}
