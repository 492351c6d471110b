package cache

import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo

/**
 * The trending keywords fetched with the first page of the For you feed; the feed shows them as
 * its trends row.
 */
object NewsTagCache {
    @JvmStatic
    var hotTags: List<DailyTrendingNewsInfo> = emptyList()
}
