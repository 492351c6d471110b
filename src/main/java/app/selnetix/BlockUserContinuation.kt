/*
 * Filters a news list after a user is blocked. Election discussion and post rows whose author
 * userId equals the event's userId are dropped. The rest are copied in order into a new list,
 * which is submitted to the adapter.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Removes the posts of the blocked user from the list.
 */
class BlockUserContinuation(
    private val fragment: BaseNewsListFragment,
    private val event: BlockUserEvent,
) {
    fun invokeSuspend(result: Any) {
        val newsItems = mutableListOf<NewsModel>()
        fragment.adapter?.apply {
            val dataList = currentList
            if (dataList != null) {
                dataList.forEach { item ->
                    when (item) {
                        is NewsModel.ElectionDiscussItem -> {
                            // A row whose content or userId is null compares unequal to a non-null
                            // event.userId, so that row is kept.
                            if (item.news.realElectionContent?.userId != event.userId) {
                                newsItems.add(item)
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            if (item.news.userContentFromJson?.userId != event.userId) {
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
        fragment.adapter?.submitList(newsItems)
    }
}
