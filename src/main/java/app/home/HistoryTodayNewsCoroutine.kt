/*
 * Shows the "historyToday" news popup. If the last check is under four hours old, it serves the
 * cached item; otherwise it fetches from the network. The first fetched item is stored through the
 * view model's repository and read back. That stored row is posted to popupResultLiveData as
 * (openFlag is 1, isToday is 1, news), and only a today item refreshes the cached time and JSON.
 */
package app.home

import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import json.GsonProvider
import app.util.PrefsStore
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.HistoryTodayNewsResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import java.util.HashMap
import java.util.concurrent.TimeUnit

internal class HistoryTodayNewsCoroutine(
    private val viewModel: NewsViewModel
) {
    suspend fun run() {
        try {
            // A failed read counts as 0, so the age check below fails and the network path runs.
            val lastCheckTime = try {
                MMKV.defaultMMKV().decodeLong("key_last_check_history_news_open_time")
            } catch (e: Exception) {
                0L
            }
            // Example: a check 3 hours ago gives 3h < 4h, so the cache is tried; a check 5 hours
            // ago skips it.
            if (System.currentTimeMillis() - lastCheckTime < TimeUnit.HOURS.toMillis(4)) {
                val cachedNews = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("key_last_check_history_news_news") ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                    GsonProvider.get().fromJson(json, News::class.java)
                } catch (e: Exception) {
                    null
                }
                // A missing or unparsable cached value falls through to the network request.
                if (cachedNews != null) {
                    viewModel.popupResultLiveData.postValue(Triple(true, true, cachedNews))
                    return
                }
            }

            val result = RetryStateHolder.getInstance().run {
                requestSuspend {
                    HistoryTodayRequestCoroutine(it).run()
                }
            }
            val response = result.successData
            if (result.isFailure || response == null) return
            val item = response.data ?: return
            if (item.openFlag != 1) return
            // Only the first item is used; a null or empty list ends the run with nothing posted.
            val news = item.list?.takeIf { it.isNotEmpty() }?.get(0) ?: return
            news.resetNewsId()
            news.type = "historyToday"
            viewModel.repository.insertNews(news, false, false)
            // The posted news is the row read back after insertion; if the query finds none,
            // nothing is posted and nothing is cached.
            viewModel.repository.queryNews(news.newsId, "historyToday")?.let {
                // openFlag is already 1 here, so isToday alone decides whether the time and news
                // are cached.
                if (item.openFlag == 1 && item.isToday == 1) {
                    PrefsStore.saveLong(
                        "key_last_check_history_news_open_time", System.currentTimeMillis()
                    )
                    PrefsStore.saveJson(
                        "key_last_check_history_news_news",
                        it
                    )
                }
                viewModel.popupResultLiveData.postValue(Triple(item.openFlag == 1, item.isToday == 1, it))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private class HistoryTodayRequestCoroutine(private val service: NewsApiService) {
        suspend fun run(): BaseResponse<HistoryTodayNewsResponse>? {
            return service.getHistoryTodayNews(HashMap())
        }
    }
}
