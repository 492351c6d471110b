package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.TrackingEvent
import app.news.holder.NewsItemViewHolder
import com.zaldatix.android.brivobex.model.News

/**
 * One listener type serves two holder kinds. kind records which constructor ran and decides how
 * target is cast.
 */
class TopNewsThirdClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 is set only by the ForyouTopHeaderHolder constructor, so that cast matches.
        when (this.kind) {
            0 -> {
                (this.target as ForyouTopHeaderHolder).onClickListener(view, this.news, TrackingEvent.CLICK_FORYOU_TOP)
            }

            else -> {
                val news = this.news
                val holder = this.target as NewsItemViewHolder
                // Marks the news as read and rebinds, so the row shows it as read before the click
                // is forwarded.
                news.isRead = 1
                holder.bind(news)
                holder.onClickLister(view, news, TrackingEvent.CLICK_NEW)
            }
        }
    }

    val kind: Int
    val news: News
    val target: RecyclerView.ViewHolder

    constructor(target: ForyouTopHeaderHolder, news: News) {
        this.kind = 0
        this.target = target
        this.news = news
    }

    constructor(news: News, target: NewsItemViewHolder) {
        this.kind = 1
        this.news = news
        this.target = target
    }
}
