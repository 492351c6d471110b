/*
 * Turns a click into an HtmlLinkClickEvent carrying the holder's from value and the news id, and
 * passes it to h on the value of a_2.n.
 */
package app.news.holder

import android.view.View
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkClickEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkEnum
import com.zaldatix.android.brivobex.model.News
import o8.a_2
import o8.b_2

class HtmlLinkClickAction(private val holder: BlockLoadingHelper, private val news: News) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.apply {
            val event = HtmlLinkClickEvent(from, news.newsId, HtmlLinkEnum.HtmlLink)
            // When that value is null, the safe call skips h and the click is dropped silently.
            val bus = a_2.n.value as b_2?
            bus?.h(false, HtmlLinkClickEvent::class.java.name, event)
        }
    }

}
