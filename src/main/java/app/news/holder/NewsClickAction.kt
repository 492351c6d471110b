/*
 * Runs when a news item is clicked: it marks the news as read, refreshes the holder's publish info
 * and title colour, then forwards the click tagged DETAIL_CLICK_NEWS.
 */
package app.news.holder

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class NewsClickAction(private val news: News,private val holder: NewsItemHolder2,private val withDate :Boolean): Function1<View,Unit> {
    override fun invoke(clickedView: View) {
        news.isRead = 1
        holder.bindPublishInfo(news,withDate)
        holder.onClickLister.invoke(clickedView,news, TrackingEvent.DETAIL_CLICK_NEWS)
    }

}
