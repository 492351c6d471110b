/*
 * Fetches realtime trending news grouped by keyword for the fragment's current category and hands
 * the groups to the fragment. loadData does the request and repository work on the IO dispatcher
 * and fills a shared list. That list is read only after withContext returns, so bindNews sees it
 * complete. On a request error or missing data the list stays empty, and bindNews still runs with
 * it.
 */
package app.cards

import app.http.api.ApiDelegate
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsInfo
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsResp
import com.zaldatix.android.brivobex.ui.home.news.ForyouTopTimeTrendsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

class TimeTrendsLoader(private val fragment: ForyouTopTimeTrendsFragment) {

    suspend fun loadData() {
        val result = mutableListOf<TimeTrendingNewsInfo>()

        withContext(Dispatchers.IO) {
            TimeTrendsBuilder(fragment, result).build()
        }
        fragment.bindNews(result)
    }

    private class TimeTrendsBuilder(
        private val fragment: ForyouTopTimeTrendsFragment,
        private val result: MutableList<TimeTrendingNewsInfo>
    ) {
        suspend fun build() {
            // Asks for the current category with take set to 3, and the result destructures into a
            // response and an error.
            val (response, error) = ApiDelegate.request {
                val params = HashMap<String, Any>()
                params["cat"] = fragment.curShowType.type
                params["take"] = 3
                getRealtimeNews(params)
            }

            var requestId: String? = null

            if (error != null) {
                return
            }

            response?.let {
                requestId = it.requestId
            }

            val newsList = response?.data

            newsList ?: return

            val keywordsList = newsList.keywordsList
            keywordsList ?: return

            // Every keyword group adds one entry, even when all its news are blocked or its list
            // is null. For example, a group of 3 with one blocked gives an entry of at most 2.
            keywordsList.forEach { timeTrendingKeywords ->
                val tempNewsList = arrayListOf<News>()
                timeTrendingKeywords.list?.forEach { news ->

                    // 若屏蔽新闻则不展示这条新闻
                    if (BlockUserHelper.instance.isNewsBlocked(news)) {
                        // Skips only this news item, not the whole group.
                        return@forEach
                    }

                    news.requestId = requestId ?: ""
                    news.newsType = "${news.mediaId}"
                    news.type = "time_trends"

                    // store the news, then show the stored copy
                    fragment.newsRepository.saveNews(news, false, false)
                    // The stored copy is read back by newsId and its requestId set again; a news
                    // the repository does not return is left out.
                    val temp = fragment.newsRepository.getNewsById(news.newsId)
                    if (temp != null) {
                        temp.requestId = requestId ?: ""
                        tempNewsList.add(temp)
                    }
                }
                val timeTrendingNewsInfo =
                    TimeTrendingNewsInfo(timeTrendingKeywords.keywordList, tempNewsList)
                result.add(timeTrendingNewsInfo)
            }
        }
    }
}
