/*
 * On click, marks a news item read, refreshes the holder's read display, then passes the view and
 * item to the holder's callback with the news-click event. Type only decides which of two holder
 * kinds does the refresh and gets the call.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.TrackingEvent
import app.newsfeed.viewholder.TopNewsViewHolder
import com.zaldatix.android.brivobex.model.News

/**
 * Type 0 needs a MediaNewsViewHolder and any other type a TopNewsViewHolder. A mismatch throws
 * ClassCastException.
 */
class NewsClickListener2(val news: News, val holder: RecyclerView.ViewHolder, val type: Int) : View.OnClickListener{

    override fun onClick(
        v: View
    ) {
        when (type) {
            0 -> {
                val newsHolder = holder as MediaNewsViewHolder
                // Set before the refresh so the holder draws the item as read.
                news.isRead = 1
                newsHolder.bindStatus(news)
                newsHolder.onClickLister(v, news, TrackingEvent.CLICK_NEW)
            }

            else -> {
                val topNewsHolder = holder as TopNewsViewHolder
                news.isRead = 1
                topNewsHolder.updateReadState(news)
                topNewsHolder.onClickLister(v, news, TrackingEvent.CLICK_NEW)
            }
        }
    }

}
