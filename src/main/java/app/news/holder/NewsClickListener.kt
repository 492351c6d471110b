/*
 * Handles a click on a related news item: it logs a "Related_News_Click" event, then passes the
 * view and news to the host's click callback, tagged CLICK_RELATE_NEWS.
 */
package app.news.holder

import android.view.View
import app.selnetix.TrackingEvent
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.News

class NewsClickListener(private val host: NewsCardHolder, private val news: News):Function1<View,Unit>{
    override fun invoke(clickedView: View) {
        UpEventHelper.logEvent("Related_News_Click")
        host.onClickListener.invoke(clickedView,news, TrackingEvent.CLICK_RELATE_NEWS)
    }
}
