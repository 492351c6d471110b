/*
 * Click handler for a news footer's dislike button, usable wherever a (View) -> Unit listener is
 * expected. It restyles both interest buttons, records the news as not interested both locally and
 * as an interaction event, logs an analytics event, then hides the like panel.
 */
package app.news.holder

import android.view.View
import androidx.core.view.isVisible
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.widget.LikeShareView
import app.util.UpEventHelper

class DislikeClickAction(val holder: NewsFooterHolder, val news: News) : (View) -> Unit {

    override fun invoke(view: View) {

        applyButtonStyle(holder, holder.binding.mbNotInterest, true)
        applyButtonStyle(holder, holder.binding.mbInterest, false)
        LikeShareView.markNotInterested(news)
        NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotInterested)
        UpEventHelper.reportSimpleEvent("NewsDetail_Bottom_Dislike_Click")
        holder.binding.clLike.isVisible = false
    }

}
