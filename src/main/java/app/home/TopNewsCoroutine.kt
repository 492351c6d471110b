/*
 * Serves a category's top news from the view model's cache, then from the hot-news request, then
 * from news stored locally as "top". Each result is posted together with the caller's timestamp.
 */
package app.home

import app.net.errors.RetryStateHolder
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News

// Loads up to three top news for the category, caching the result per category;
// falls back to the locally stored news when the request fails.
suspend fun TopNewsCoroutine(
    viewModel: ForyouTopViewModel,
    categoryId: Int,
    timestamp: Long
) {
    val cachedList = viewModel.cache[categoryId]
    // An empty cached list counts as a miss.
    if (!cachedList.isNullOrEmpty()) {
        viewModel.newsLiveData.postValue(Pair(timestamp, cachedList))
        return
    }
    val result = RetryStateHolder.safeApiCall {
        val params = HashMap<String, Any>()
        params["token"] = ""
        params["scene"] = 2
        getHotNews(params)
    }
    val data = result.data
    val requestId = data?.requestId ?: ""
    val error = result.exception
    if (error != null || data == null) {
        val news = viewModel.repository.database.newsDao().findNewsListByType("top")
            .filterNot { BlockUserHelper.instance.isNewsBlocked(it) }
        viewModel.newsLiveData.postValue(Pair(timestamp, news))
        return
    }
    // A response without a list returns without posting anything.
    val list = data.data?.list ?: return
    val trendingList = mutableListOf<News>()
    // Blocked entries among the first three are skipped, not replaced, so fewer than three may be
    // posted.
    for (news in list.subList(0, if (list.size > 2) 3 else list.size)) {
        if (BlockUserHelper.instance.isNewsBlocked(news)) continue
        news.requestId = requestId
        news.newsType = news.mediaId.toString()
        news.type = "top"
        viewModel.repository.saveNews(news, false, false)
        // Each saved item is reloaded, and only items found are kept.
        val item = viewModel.repository.loadNewsById(news.newsId)
        if (item != null) {
            item.requestId = requestId
            trendingList.add(item)
        }
    }
    viewModel.cache[categoryId] = trendingList
    viewModel.newsLiveData.postValue(Pair(timestamp, trendingList))
}
