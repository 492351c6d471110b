/*
 * Handles a click on a morning or night paper item for one of two targets. For a NewsItemHolder3
 * it marks the news read, rebinds the row and sends CLICK_NEW. Otherwise it hands the news to the
 * paper activity's openNews.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.push.MorningNightPaperActivity

internal class NewsPaperClickListener : View.OnClickListener {
    private val news: News
    private val target: Any

    constructor(news: News, holder: NewsItemHolder3) {
        this.news = news
        target = holder
    }

    constructor(target: MorningNightPaperActivity, news: News) {
        this.target = target
        this.news = news
    }

    override fun onClick(view: View) {
        if (target is NewsItemHolder3) {
            news.isRead = 1
            target.bind(news)
            target.onClickLister(view, news, TrackingEvent.CLICK_NEW)
        } else {
            (target as MorningNightPaperActivity).openNews(news, false)
        }
    }
}
