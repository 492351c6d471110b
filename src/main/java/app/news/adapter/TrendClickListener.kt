/*
 * Routes a daily-trending click by position. Position 0 goes to a DailyTrendsViewHolder's
 * onClickLister and any other position to a DailyTrendingViewHolder's onClickListener. Both
 * receive the news, or, when it is null, the info's keywords or an empty value.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards.DailyTrendingViewHolder
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo

class TrendClickListener(
    val holder: RecyclerView.ViewHolder,
    val news: News?,
    val info: DailyTrendingNewsInfo,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> {
                // The holder must match the type expected for its position, or the cast throws
                // ClassCastException.
                with(holder as DailyTrendsViewHolder) {
                    onClickLister(v, news ?: info.keywords.orEmpty(), TrackingEvent.CLICK_FORYOU_DAILY_TRENDS)
                }
            }
            else -> {
                with(holder as DailyTrendingViewHolder) {
                    onClickListener(v, news ?: info.keywords.orEmpty(), TrackingEvent.CLICK_FORYOU_DAILY_TRENDS)
                }
            }
        }
    }
}
