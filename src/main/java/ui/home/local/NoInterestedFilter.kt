/*
 * Copies the rows in order, leaving out common news, election discussion and post items whose news
 * id matches the event's, and submits the new list so the adapter can diff away those rows.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.NewsModel

// Resubmits the list without the news the user is not interested in.
suspend fun NorLocalFragment.noInterestedFilter(event: NoInterestedEvent) {
    val updateItems = ArrayList<NewsModel>()
    newsAdapter?.currentList?.mapIndexed { _, model ->
        when (model) {
            is NewsModel.CommonNewsItem -> {
                if (event.newsId != model.news.newsId) {
                    updateItems.add(model)
                }
            }
            is NewsModel.ElectionDiscussItem -> {
                if (event.newsId != model.news.newsId) {
                    updateItems.add(model)
                }
            }
            is NewsModel.NorPostItem -> {
                if (event.newsId != model.news.newsId) {
                    updateItems.add(model)
                }
            }
            else -> {
                // Other kinds, such as hot comment items, are kept even if they carry the same
                // news id.
                updateItems.add(model)
            }
        }
    }
    newsAdapter?.submitList(updateItems)
}
