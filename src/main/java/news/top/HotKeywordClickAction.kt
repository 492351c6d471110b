/*
 * Reacts to a click on a hot-keyword item. Payloads that are not DailyTrendingNewsInfo are dropped
 * before anything runs. Otherwise a click event is reported, and if the fragment's activity is a
 * SearchActivity its keywords are passed to showSearchKeyword with true.
 */
package news.top

import android.view.View
import app.selnetix.TrackingEvent
import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

class HotKeywordClickAction(
    private val fragment: TopNewsFragment
) : (View, Any, TrackingEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: TrackingEvent) {
        val item = any as? DailyTrendingNewsInfo ?: return
        Analytics.reportSimpleEvent("Search_HotKeyWords_Click")
        (fragment.activity as? SearchActivity)?.showSearchKeyword(item.keywords, true)
    }
}
