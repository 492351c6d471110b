/*
 * Click listener built from a trending fragment, a news item and trending info; on click it only
 * requires the fragment to be non-null.
 */
package app.cards

import android.view.View
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.home.news.ForyouTopTimeTrendsFragment
import java.util.Objects

class TrendingClickListener(
    private val fragment: ForyouTopTimeTrendsFragment,
    news: News?,
    private val trendingInfo: TimeTrendingNewsInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Objects.requireNonNull(fragment)
    }
}
