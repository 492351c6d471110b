/*
 * Detail-style news row that reuses NewsItemViewHolder's binding on the same root view. It then
 * adds detail-mode comments, the full content text and a switch between the history layout and the
 * normal layout. bindFooter recolors the content by read state, and a row click calls bindFooter
 * before reporting the click.
 */
package app.news.holder

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.NewsBaseBinding
import app.binding.NewsDetailStyleBinding
import app.selnetix.TrackingEvent
import app.news.adapter.NewsItemViewHolder
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class NewsItemHolder(context: Context, private val styleBinding: NewsDetailStyleBinding,
                     private val onClickListener: (View, Any, TrackingEvent) -> Unit, onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) :
    NewsItemViewHolder(
        context, NewsBaseBinding.bind(styleBinding.root), onClickListener, onFailLoadImage) {
    override fun bindNews(news: News, from: String?, position: String?) {
        super.bindNews(news, from, position)
        styleBinding.apply {
            hotCommentView.isDetailMode = true
            root.setOnDebouncedClickListener {
                news.newsId
                // Calling bindFooter before the listener sets the content color from news.isRead
                // as it is at click time.
                bindFooter(news)
                onClickListener.invoke(it, news, TrackingEvent.DETAIL_CLICK_NEWS)
            }
            newsContentView.setOriginalText(SpannableString(news.content))
            // History news shows historyTodayView and hides like/share and location, and all other
            // news does the reverse. Because both sides are set on every bind, a recycled row
            // never keeps the previous layout.
            if (news.isHistoryNews()) {
                historyTodayView.isVisible = true
                likeShareView.isVisible = false
                historyTodayView.setNewsInfo(news)
                layoutLocation.isVisible = false
            } else {
                likeShareView.isVisible = true
                historyTodayView.isVisible = false
                layoutLocation.isVisible = true
            }
        }
    }

    override fun bindFooter(news: News) {
        super.bindFooter(news)
        styleBinding.apply {
            // Only isRead == 1 gives the dimmed t3 color; any other value, including 0, gives t1.
            if (news.isRead == 1) newsContentView.setTextColor(
                ContextCompat.getColor(context, R.color.t3)
            )
            else newsContentView.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

}
