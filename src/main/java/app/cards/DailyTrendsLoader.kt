/*
 * Fetches up to three daily trending keyword groups on the IO dispatcher. Each group's news is
 * filtered against blocked users, tagged with the request id and a "daily_trends" type, and saved
 * to the app config. The copy read back from the config is the one kept. The rebuilt groups go to
 * the fragment once withContext returns. On a failed request or any missing part of the response,
 * the fragment receives an empty list.
 */
package app.cards

import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsResp
import com.zaldatix.android.brivobex.ui.home.news.ForyouTopDailyTrendsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DailyTrendsLoader(private val fragment: ForyouTopDailyTrendsFragment) {
    suspend fun loadTrends() {
        val trendingNewsInfoArrayList = ArrayList<DailyTrendingNewsInfo>()
        // The list is filled on the IO thread and read only after withContext returns.
        withContext(Dispatchers.IO) {
            val apiError = RetryStateHolder.instance.executeWithConfig<BaseResponse<*>> {
                val params = HashMap<String, Any>()
                params["take"] = 3
                getDailyTrendingNews(params)
            }
            val response = apiError.data
            // The request id falls back to an empty string when the response is null, but that
            // path returns at the next check anyway.
            val requestId = response?.requestId ?: ""
            // Any exception or missing response ends the block with the list still empty.
            if (apiError.exception != null || response == null) {
                return@withContext
            }
            // A null data payload or null keyword list also exits early, leaving the list empty.
            val dailyTrendingNewsResp =
                response.data as DailyTrendingNewsResp? ?: return@withContext

            val keywordsList = dailyTrendingNewsResp.keywordsList ?: return@withContext
            for (dailyTrendingNewsInfo in keywordsList) {
                val newsList = java.util.ArrayList<News>()
                dailyTrendingNewsInfo.list?.forEach {
                    if (!BlockUserHelper.isNewsBlocked(it)) {
                        it.requestId = requestId
                        it.newsType = it.mediaId.toString()
                        it.type = "daily_trends"
                        // The news is saved first and then looked up by id. If the lookup returns
                        // null, that news is dropped from the group.
                        fragment.appConfig.saveNews(it, false, false)
                        val news2 =
                            fragment.appConfig.getNewsById(it.newsId)
                        if (news2 != null) {
                            // The request id is set again on the stored copy, because the saved
                            // object may differ from the one returned by the lookup.
                            news2.requestId = requestId
                            newsList.add(news2)
                        }
                    }
                }
                // A group is added even when all its news was blocked, so the fragment may receive
                // groups with an empty news list.
                trendingNewsInfoArrayList.add(
                    DailyTrendingNewsInfo(
                        dailyTrendingNewsInfo.keywords,
                        dailyTrendingNewsInfo.hot,
                        newsList
                    )
                )
            }
        }
        fragment.bindTrends(trendingNewsInfoArrayList)
    }
}
