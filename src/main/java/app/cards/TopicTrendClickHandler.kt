/*
 * Routes clicks from the daily trends detail screen, handling only CLICK_FORYOU_DAILY_TRENDS. A
 * News payload opens its detail page with the DailyTrend source and a LoadParamBean of blank and
 * zero values. A String payload is reported as a related-search click and opens search with that
 * string. Any other event or payload type does nothing.
 */
package app.cards

import android.view.View
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.home.news.TopDailyTrendsDetailActivity
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

class TopicTrendClickHandler(
    private val activity: TopDailyTrendsDetailActivity
) : (View, Any, TrackingEvent) -> Unit {

    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        when (type) {
            TrackingEvent.CLICK_FORYOU_DAILY_TRENDS -> {
                if (any is News) {
                    NewsDetailNavigator.openNewsWithEvent(
                        activity, "DailyTrend", any,
                        LoadParamBean("", 0, 0L)
                    )
                } else if (any is String) {
                    UpEventHelper.reportSimpleEvent("GoogleTrend_SearchRelated_Click")
                    SearchActivity.start(
                        activity,
                        6, any
                    )
                }
            }
            else -> {}
        }
    }
}
