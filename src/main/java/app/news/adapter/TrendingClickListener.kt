/*
 * Click listener for trending items that forwards to the holder's onClickLister. itemType 0 treats
 * the holder as a DailyTrendsViewHolder; any other value treats it as a ClickableViewHolder, each
 * with its own tracking event.
 */
package app.news.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards.ClickableViewHolder
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsInfo

internal class TrendingClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val news: News?, private val info: Any,private val itemType:Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(itemType){
            0-> (holder as DailyTrendsViewHolder).onClickLister.invoke(
                v,
                news ?: (info as DailyTrendingNewsInfo).keywords ?: "",
                TrackingEvent.CLICK_FORYOU_DAILY_TRENDS
                )
            else->(holder as ClickableViewHolder).onClickLister.invoke(
                v,
                news ?: (info as TimeTrendingNewsInfo).keywordList ?: "",
                TrackingEvent.CLICK_FORYOU_TIME_TRENDS
            )
        }


    }
}
