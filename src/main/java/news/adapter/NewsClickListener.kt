/*
 * Click handler for a news row: it reports CLICK_NEW, sets isRead to 1, then rebinds so the title
 * colour can update.
 */
package news.adapter

import android.view.View
import com.zaldatix.android.brivobex.model.News
import app.selnetix.TrackingEvent

class NewsClickListener(
    private val holder: NewsViewHolder,
    private val news: News,
    private val fromCache: Boolean
) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.onClickLister(it, news, TrackingEvent.CLICK_NEW)
        news.isRead = 1
        holder.bindNews(news, fromCache)
    }
}
