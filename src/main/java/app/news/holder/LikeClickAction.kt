/*
 * Click handler for a news footer's like button, the mirror of DislikeClickAction. It restyles
 * both interest buttons the other way round, records the news as interested both locally and as an
 * interaction event, logs an analytics event, then hides the like panel.
 */
package app.news.holder

import android.view.View
import androidx.core.view.isVisible
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.widget.LikeShareView
import app.util.UpEventHelper

class LikeClickAction(val holder: NewsFooterHolder, val news: News) : (View) -> Unit {

    override fun invoke(view: View) {
        applyButtonStyle(holder, holder.binding.mbNotInterest, false)
        applyButtonStyle(holder, holder.binding.mbInterest, true)
        LikeShareView.markInterested(news)
        NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionInterested)
        UpEventHelper.reportSimpleEvent("NewsDetail_Bottom_Like_Click")
        holder.binding.clLike.isVisible = false
    }

}
