/*
 * Loads trending keywords for TopDailyTrendsDetailActivity. On the IO dispatcher it requests 50
 * entries, drops blocked news, stores each kept item and groups the stored copies by keyword. It
 * then hands the list to updateTrends, even when the request failed.
 */
package app.cards

import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.home.news.TopDailyTrendsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopDailyTrendsLoadCoroutine(private val activity: TopDailyTrendsDetailActivity) {
    suspend operator fun invoke() {
        // Checked first so that a second call does not stack another loading dialog.
        if (!activity.loadingHelper.isShowing()) {
            activity.loadingHelper.showDialog(activity.supportFragmentManager)
        }
        var requestId = ""
        val dailyTrendingList = ArrayList<DailyTrendingNewsInfo>()
        withContext(Dispatchers.IO) {
            val result = ApiDelegate.request(RetryStateHolder.instance) {
                val params = HashMap<String, Any>()
                params["take"] = 50
                getRealtimeNewsV2(params)
            }
            val error = result.exception
            val response = result.data
            // Captured before the error check, so it may be set even when the request failed.
            requestId = response?.requestId ?: ""
            if(error != null || response == null){
                // On failure the list stays empty, and updateTrends below still receives it.
                return@withContext
            }
            val trendList = response.data?.keywordsList?: return@withContext
            trendList.forEach { item ->
                val newsList = mutableListOf<News>()
                item.list?.forEach { news ->
                    val isBlock = BlockUserHelper.isNewsBlocked(news)
                    if (!isBlock) {
                        news.requestId = requestId
                        news.newsType = news.mediaId.toString()
                        news.type = "daily_trends"
                        // Inserts, then re-reads by id; the stored copy is what gets listed, so a
                        // failed read drops the item.
                        activity.appConfig.insertNews(news, false, false)
                        activity.appConfig.getNewsById(news.newsId)?.let { it ->
                            it.requestId = requestId
                            newsList.add(it)
                        }
                    }
                }
                // Keywords whose news were all blocked are still added, with an empty list.
                dailyTrendingList.add(DailyTrendingNewsInfo(item.keywords, item.hot, newsList))
            }
        }
        // Runs back on the caller's context once the IO block has finished.
        activity.updateTrends(dailyTrendingList)
    }
}
