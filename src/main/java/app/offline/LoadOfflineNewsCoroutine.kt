/*
 * First deletes news opened since the last load, then reads the stored offline news, drops blocked
 * items, wraps the rest as list items and posts them for the observer.
 */
package app.offline

import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import app.util.BlockUserHelper
import java.util.ArrayList

suspend fun OfflineViewModel.getOfflineNews() {
    // Each id queued by the click handler is removed from the front and deleted, so the queue is
    // empty afterwards.
    while (readNewsIds.isNotEmpty()) deleteNews(readNewsIds.removeAt(0))
    val newsList = repository.queryOfflineNews()
        .filter { !BlockUserHelper.instance.isNewsBlocked(it) }

    val newsItems = newsList.map { news ->
        news.newsId
        news.content
        NewsModel.CommonNewsItem(news) as NewsModel
    }

    val liveData = NewsLiveData(ArrayList(), 0)
    val items = ArrayList<NewsModel>()
    items.addAll(newsItems)
    // The bottom item is added only when there is news, so an empty result stays empty and
    // triggers the empty view.
    if (items.isNotEmpty()) {
        items.add(NewsModel.BottomMoreItem(""))
    }
    liveData.news = items
    newsLiveData.postValue(liveData)
}
