/*
 * Copies the rows in order, skipping election discussion and post items by the blocked user, and
 * submits the new list.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.NewsModel

// Resubmits the list without the posts written by the blocked user.
suspend fun NorLocalFragment.blockUserFilter(
    event: BlockUserEvent
) {
    val updateItems = ArrayList<NewsModel>()
    newsAdapter?.currentList?.mapIndexed { _, model ->
        when (model) {
            is NewsModel.ElectionDiscussItem -> {
                // If the nested user info is null, the comparison is against null, so the item is
                // kept unless the event's user id is also null.
                if (event.userId != model.news.realElectionContent?.userId) {
                    updateItems.add(model)
                }
            }
            is NewsModel.NorPostItem -> {
                if (event.userId != model.news.userContentFromJson?.userId) {
                    updateItems.add(model)
                }
            }
            else -> updateItems.add(model)
        }
    }
    newsAdapter?.submitList(updateItems)
}
