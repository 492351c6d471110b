/*
 * Loads the daily top news list for one data id and edition type on the IO dispatcher, then hands
 * it to the audio player. A fresh fetcher is built for each call. It requests the list through the
 * retry holder, drops filtered items, and tags and saves the rest. It then replaces the activity's
 * listen list in place, sets the audio service's shared edition and time fields, passes the list
 * to the service controller and starts the service.
 */
package app.cards

import app.util.NewsFilter
import com.zaldatix.android.brivobex.network.rsp.ListenNewsListInfo
import com.zaldatix.android.brivobex.network.rsp.ListenNewsListResp
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.service.AudioService
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsActivity
import com.zaldatix.android.brivobex.NewsApplication
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.errors.RetryStateHolder

class DailyTopNewsLoader(
    private val dataId: String,
    private val newsType: Int,
    private val activity: ListenNewsActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Everything in fetch runs on an IO thread, including the changes to the activity list and the
     * service calls.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            DailyTopNewsFetcher(dataId, newsType, activity).fetch()
        }
    }

    class DailyTopNewsFetcher(
        private val dataId: String,
        private val newsType: Int,
        private val activity: ListenNewsActivity
    ) {
        private var requestId = ""
        private var newsListInfo: ListenNewsListInfo? = null
        private var newsList: ArrayList<News> = ArrayList()

        suspend fun fetch() {
            val params = hashMapOf<String, Any>().apply {
                put("data_id", dataId)
                put("type", newsType)
            }
            val requestResult = RetryStateHolder.instance.executeWithConfig { getDailyTopNewsList(params) }
            val response = requestResult.data
            val exception = requestResult.exception

            // The request id is read even when the request failed; an absent response gives an
            // empty id.
            requestId = response?.requestId ?: ""

            // A failure or a missing response leaves the activity list and the service untouched.
            if (exception != null || response == null) return

            newsListInfo = response.data?.dailyTopNews ?: return

            newsListInfo?.apply {
                newsList = java.util.ArrayList()
                // The mapped result is discarded, and kept items are collected into newsList as a
                // side effect. A null list still reaches the lines below, so the activity list is
                // cleared and the service is started with no items.
                list?.map { news ->
                    if (NewsFilter.isFiltered(news))
                        null
                    else {
                        news.requestId = requestId
                        news.newsType = news.mediaId.toString()
                        news.type = "type_listen_news_list"
                        newsList.add(news)
                        activity.newsRepository.saveNews(news, false, false)
                    }
                }
                activity.listenNewsList.clear().also {
                    activity.listenNewsList.addAll(newsList)
                }
                AudioService.editionType = newsType
                AudioService.lastChangeTime = (dayTime)
                AudioService.controller.setNewsList(activity.listenNewsList)
                with(NewsApplication.getAppContext()) {
                    startService(
                        Intent(this, AudioService::class.java)
                    )
                }
            } ?: kotlin.run {
                return
            }
        }
    }
}
