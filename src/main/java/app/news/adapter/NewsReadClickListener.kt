/*
 * On click, sets the news as read, calls the holder's bindFooter with it, then forwards the click
 * with CLICK_NEW.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class NewsReadClickListener(private val news: News, private val holder: NewsItemViewHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        news.isRead = 1
        holder.bindFooter(news)
        holder.onClickLister.invoke(v, news, TrackingEvent.CLICK_NEW)
    }
}
