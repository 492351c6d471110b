/*
 * Drops the rows of one news from a list. Common, election discussion and post rows are matched on
 * newsId, all other rows are kept, and the filtered copy is submitted to the adapter.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Removes the news marked as not interesting from the list.
 */
class NoInterestedContinuation(
    private val fragment: BaseNewsListFragment,
    private val event: NoInterestedEvent,
) {
    fun invokeSuspend(result: Any) {
        val newsItems = mutableListOf<NewsModel>()
        fragment.adapter?.apply {
            val dataList = currentList
            if (dataList != null) {
                // For example, with event.newsId 7 and the rows CommonNewsItem 7, NorPostItem 8
                // and a row of another type, the submitted list holds NorPostItem 8 and the other
                // row.
                dataList.asIterable().forEach { item ->
                    when (item) {
                        is NewsModel.CommonNewsItem -> {
                            if (event.newsId != item.news.newsId) {
                                newsItems.add(item)
                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (event.newsId != item.news.newsId) {
                                newsItems.add(item)
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            if (event.newsId != item.news.newsId) {
                                newsItems.add(item)
                            }
                        }
                        else -> {
                            newsItems.add(item)
                        }
                    }
                }
            }
        }
        // If the adapter is null, nothing is submitted.
        fragment.adapter?.submitList(newsItems)
    }
}
