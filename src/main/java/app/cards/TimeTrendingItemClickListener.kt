/*
 * View click listener whose onClick is empty; of its constructor arguments, only the time-trending
 * entry is kept as a public property.
 */
package app.cards

import android.view.View
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.home.news.ForyouTopTimeTrendsFragment

class TimeTrendingItemClickListener(
    private val fragment: ForyouTopTimeTrendsFragment,
    news: News?,
    val dailyTrendingNewsInfo: TimeTrendingNewsInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks on these items trigger no action
    }
}
