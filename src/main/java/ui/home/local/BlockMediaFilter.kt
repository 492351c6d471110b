/*
 * Builds a new list in the old order, dropping only common news items whose media id matches the
 * blocked one; every other item kind is kept.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.NewsModel

// Resubmits the list without the news from the blocked media.
suspend fun NorLocalFragment.blockMediaFilter(
    event: BlockMediaEvent
) {
    val updateItems = ArrayList<NewsModel>()
    newsAdapter?.currentList?.mapIndexed { _, model ->
        when (model) {
            is NewsModel.CommonNewsItem -> {
                if (event.mediaId != model.news.mediaId) {
                    updateItems.add(model)
                }
            }
            else -> updateItems.add(model)
        }
    }
    // Nothing happens if the adapter is null.
    newsAdapter?.submitList(updateItems)
}
