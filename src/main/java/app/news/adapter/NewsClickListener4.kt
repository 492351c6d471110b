/*
 * Marks a tapped news item as read and rebinds the holder so the read state shows at once, then
 * passes the item to the holder's click callback.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class NewsClickListener4(
    private val news: News,
    private val holder: NewsItemHolder2
) : View.OnClickListener {
    override fun onClick(view: View) {
        val news = this.news
        val holder = this.holder
        news.isRead = 1
        holder.bindNews(news)
        holder.onClickLister(view, news, TrackingEvent.CLICK_NEW)
    }
}
