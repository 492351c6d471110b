/*
 * Forwards a daily-trends click to the holder's onClickLister with CLICK_FORYOU_DAILY_TRENDS,
 * passing the news item or, when it is null, the info's keywords or an empty value.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo

class DailyTrendClickListener(
    val holder: DailyTrendsViewHolder,
    val news: News?,
    val info: DailyTrendingNewsInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.onClickLister(view, news ?: info.keywords.orEmpty(), TrackingEvent.CLICK_FORYOU_DAILY_TRENDS)
    }
}
