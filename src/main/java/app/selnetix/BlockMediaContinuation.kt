/*
 * Rebuilds a news list without the rows of a blocked media. The event's mediaId is compared with
 * the mediaId of each small and common news row, and a new list of the remaining rows, still in
 * order, goes back to the same adapter.
 */
package app.selnetix

import app.news.media.SelneTixFragment
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Removes the news of the blocked media from the list, except on the media's own page.
 */
class BlockMediaContinuation(
    private val fragment: BaseNewsListFragment,
    private val event: BlockMediaEvent,
) {
    fun invokeSuspend(result: Any) {
        if (fragment is SelneTixFragment)
            return

        val newsItems = mutableListOf<NewsModel>()
        fragment.adapter?.apply {
            val dataList = currentList
            // If currentList is null, newsItems stays empty and an empty list is submitted below.
            if (dataList != null) {
                dataList.forEach { item ->
                    when (item) {
                        is NewsModel.CommonSmallItem -> {
                            if (event.mediaId != item.news.mediaId) {
                                newsItems.add(item)
                            }
                        }
                        is NewsModel.CommonNewsItem -> {
                            if (event.mediaId != item.news.mediaId) {
                                newsItems.add(item)
                            }
                        }
                        else -> {
                            // Rows of any other type get no mediaId check and are always kept.
                            newsItems.add(item)
                        }
                    }
                }
            }
        }
        fragment.adapter?.submitList(newsItems)
    }
}
