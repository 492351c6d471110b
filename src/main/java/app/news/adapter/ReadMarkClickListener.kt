/*
 * Handles a click on a post card: on the home screen it reports an extra event, then sets the news
 * as read, passes it to the holder's bindStatus and forwards the click with CLICK_NEW.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.News

class ReadMarkClickListener(
    private val isHome: Boolean,
    private val news: News,
    private val holder: PostCardViewHolder,
    private val newsPos: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (isHome) {
            UpEventHelper.reportSimpleEvent("Sum_PostSuccess_Click")
        }
        news.isRead = 1
        holder.bindStatus(news)
        holder.onClickLister.invoke(
            v,
            news, TrackingEvent.CLICK_NEW
        )
    }

}
