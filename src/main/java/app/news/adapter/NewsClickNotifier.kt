/*
 * Forwards a click on a card to the holder's news callback with the bound news and the CLICK_NEW
 * tracking event.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class NewsClickNotifier(
    private val holder: MediaViewHolder2,
    private val news: News
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.onClickListener.invoke(v, news, TrackingEvent.CLICK_NEW)
    }
}
