package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class NewsClickListener3(val news: News, val owner: NewsSmallViewHolder) :
        View.OnClickListener {

    override fun onClick(v: View) {
        val clickedNews = news
        val holder = owner
        // Marked read before bindFooter so the title switches to the read colour t3.
        clickedNews.isRead = 1
        holder.bindFooter(clickedNews)
        holder.onClickLister(v, clickedNews, TrackingEvent.CLICK_NEW)
    }
}
