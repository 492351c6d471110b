/*
 * Click listener built with a trending fragment, an item and its trending info; a click only
 * checks that the fragment reference is not null and does nothing more.
 */
package app.cards

import android.view.View
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.home.news.ForyouTopDailyTrendsFragment
import java.util.Objects

class DailyTrendingClickListener(
    private val fragment: ForyouTopDailyTrendsFragment, news: News?,
    private val dailyTrendingNewsInfo: DailyTrendingNewsInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        Objects.requireNonNull(fragment)
    }
}
