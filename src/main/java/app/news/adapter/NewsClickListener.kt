/*
 * Routes a news row click to the callback of the holder that built it. A list-item holder reports
 * a show-count event and sends CLICK_NEW_LIST_COMMENT, while a compact holder first marks the news
 * read and rebinds it, then sends CLICK_NEW.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.TrackingEvent
import app.newsfeed.viewholder.NewsCompactViewHolder
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.News

internal class NewsClickListener : View.OnClickListener {
    private val news: News
    private val viewHolder: RecyclerView.ViewHolder?

    constructor(holder: NewsItemHolder, news: News) {
        viewHolder = holder
        this.news = news
    }

    constructor(news: News, holder: NewsCompactViewHolder) {
        this.news = news
        viewHolder = holder
    }

    override fun onClick(view: View) {
        if (viewHolder is NewsItemHolder) {
            viewHolder.onClick(view)
        } else if (viewHolder is NewsCompactViewHolder) {
            // Setting isRead before rebinding lets the compact row pick up its read styling at
            // once.
            news.isRead = 1
            viewHolder.bind(news)
            viewHolder.onClick(view)
        }
    }

    fun NewsItemHolder.onClick(view: View) {
        UpEventHelper.reportSimpleEvent("Sum_News_mostdiscussed_Click")
        onClickLister(view, this@NewsClickListener.news, TrackingEvent.CLICK_NEW_LIST_COMMENT)
    }

    fun NewsCompactViewHolder.onClick(view: View) {
        onClickLister(view, this@NewsClickListener.news, TrackingEvent.CLICK_NEW)
    }
}
