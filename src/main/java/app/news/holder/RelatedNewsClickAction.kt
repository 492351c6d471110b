/*
 * On click, reports a simple related-news event, then opens RelateNewsActivity for this news id,
 * using the title view's context rather than the clicked view's.
 */
package app.news.holder

import android.view.View
import android.widget.TextView
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.relate.RelateNewsActivity
import app.util.UpEventHelper

class RelatedNewsClickAction(val title: TextView, val news: News) :
    (View) -> Unit {
    override fun invoke(v: View) {
        UpEventHelper.reportSimpleEvent("NewsList_RelatedNews_Click")
        RelateNewsActivity.start(title.context, news.newsId)
    }
}
