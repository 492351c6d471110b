/*
 * Loads paged history news from the network, saves each page to the local repository, then
 * rebuilds the whole shown list from stored history with ad slots mixed in and posts it to
 * newsLiveData. loadHistoryNews refuses overlapping loads and stops once a page comes back without
 * a token; nextToken carries the cursor between calls. If the first page fails, only stored
 * history is shown.
 */
package app.cards

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.DeviceUtils
import app.util.NewsCoroutines
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.PageResponse
import app.net.errors.RetryStateHolder.Companion.instance as ApiRequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class HistoryNewsViewModel : ViewModel() {

    private val repository =
        NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    val newsLiveData = MutableLiveData<List<NewsModel>>()

    private val tag = "HistoryNews"

    /**
     * Cleared once a response has an empty token; after that loadHistoryNews does nothing.
     */
    var hasMore = true
    var nextToken = ""
    var loadJob: Job? = null

    fun loadHistoryNews() {
        if (!hasMore) return
        // Skips while a load is running, so the same token is not requested twice.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            val newsFlow = ApiRequestHelper.requestFlow {
                val params = HashMap<String, Any?>()
                params["token"] = nextToken
                getHistoryNewsList(params)
            }.catch {
                // Only a failed first page falls back to stored news; later failures leave the
                // list unchanged.
                if (TextUtils.isEmpty(nextToken)) {
                    fetchPage(null)
                }
            }
            ApiRequestHelper.collectFlow(newsFlow) { pageResponse ->
                fetchPage(pageResponse)
            }
        }
    }

    private suspend fun fetchPage(pageResponse: PageResponse<News>?) {
        val card = ArrayList<NewsModel>()
        val response = pageResponse
        if (response != null) {
            if (TextUtils.isEmpty(response.token)) {
                hasMore = false
            } else {
                hasMore = true
                nextToken = response.token
            }
            response.list.apply {
                this?.forEach {
                    it.newsType = it.mediaId.toString()
                    it.type = "historyToday"
                    // Items are saved before the list is read back, so the shown list always comes
                    // from the repository, not from the response.
                    repository.saveNews(it, false, false)
                }
            }?.size
        }


        val historyNews = repository.getHistoryNews()
        // Each ad takes the dayTime of the news item before it.
        var date = 0L
        var isFirst = false
        var pos = 0
        // An ad goes before the second item, then one at every fourth position after it
        historyNews.forEachIndexed { index, news ->
            if (index == 1) {
                isFirst = true
            }
            if (isFirst) {
                card += NewsModel.AdHistoryItem(
                    positionId = "History_First",
                    dayTime = date
                )
                pos++
            }
            val isCutoutType = DeviceUtils.isCutoutModel()
            if (!isCutoutType) {
                // pos equals the number of cards added so far, so follow-up ads land at card
                // indices 5, 9, 13; at pos 5 the id is History_followup_1, at pos 9
                // History_followup_2. They are skipped when isCutoutModel() is true.
                if (pos > 1 && (pos - 1) % 4 == 0) {
                    card += NewsModel.AdHistoryItem(
                        positionId = "History_followup_${(pos + 1 - 1) / 4}",
                        dayTime = date
                    )
                    pos++
                }
            }
            card.add(NewsModel.HistoryNewsItem(news))
            isFirst = false
            date = news.dayTime
            pos++
        }

        card.size
        // postValue is needed off the main thread; an empty history posts an empty list, and one
        // item gets no ad.
        newsLiveData.postValue(card)

    }

}
