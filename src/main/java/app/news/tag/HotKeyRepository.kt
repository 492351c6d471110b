/*
 * Keeps a process-wide cache of trending news keywords and refetches it only when forced, when the
 * cache is empty, or when more than three hours have passed since the last successful fetch. A
 * failed request or an empty keyword list leaves the old list and timestamp as they were, so
 * callers get stale data rather than none.
 */
package app.news.tag

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import java.util.Objects
import java.util.concurrent.TimeUnit

object HotKeyRepository {

    /**
     * Starts at 0, so the three-hour age check passes on the first call.
     */
    private var lastFetchTime: Long = 0L
    val hotKeys = ArrayList<DailyTrendingNewsInfo>()

    /**
     * 拉取热搜词, 三小时内有缓存时直接返回缓存
     */
    suspend fun loadHotKey(forceRefresh: Boolean): List<DailyTrendingNewsInfo> {
        if (forceRefresh || (System.currentTimeMillis() - lastFetchTime > TimeUnit.HOURS.toMillis(3)
                    || hotKeys.isEmpty())
        ) {

            val (response, ex) = RetryStateHolder.instance.executeWithConfig {
                getRealtimeNewsV2(HashMap<String, Any>().apply { put("take", 10) })
            }
            val data = response?.data

            if (ex == null) {
                if (!data?.keywordsList.isNullOrEmpty()) {
                    Objects.toString(data?.keywordsList)
                    hotKeys.clear()
                    // distinctBy keeps the first entry for each keywords value and drops later
                    // duplicates.
                    hotKeys.addAll(data?.keywordsList?.distinctBy { it.keywords } ?: emptyList())
                    lastFetchTime = System.currentTimeMillis()
                }
            }
        }

        // Returns a copy, so callers never see the shared list change underneath them.
        return hotKeys.toList()
    }
}
