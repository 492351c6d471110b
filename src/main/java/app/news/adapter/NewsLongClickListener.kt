/*
 * Sends a long press on a row to its holder's callback as LONG_CLICK_MENU.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

internal class NewsLongClickListener(private val holder: NewsItemHolder3, private val news: News) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        holder.onClickLister(view, news, TrackingEvent.LONG_CLICK_MENU)
        // Returning true consumes the long press, so no normal click follows it.
        return true
    }
}
