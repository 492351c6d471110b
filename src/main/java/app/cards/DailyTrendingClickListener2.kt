/*
 * A click listener for a daily trending item. On click it only requires host to be non-null; the
 * news argument is never stored.
 */
package app.cards

import android.view.View
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.home.news.ForyouTopDailyTrendsFragment
import java.util.Objects

class DailyTrendingClickListener2(val host: ForyouTopDailyTrendsFragment, newsInfo: News?, val trendingInfo: DailyTrendingNewsInfo) : View.OnClickListener {
    override fun onClick(it: View) {
        Objects.requireNonNull(host)
    }
}
