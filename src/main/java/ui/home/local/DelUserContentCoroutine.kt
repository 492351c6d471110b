/*
 * Rebuilds the feed without the rows for a deleted news item and hands the new list to the
 * adapter.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.NewsModel.CommonNewsItem
import com.zaldatix.android.brivobex.model.NewsModel.ElectionDiscussItem
import com.zaldatix.android.brivobex.model.NewsModel.NorPostItem

// keeps every item except the news whose content was deleted
suspend fun NorLocalFragment.delUserContentCoroutine(event: DelUserContentEvent) {
    // A fresh list is built rather than edited in place, so the adapter gets a different list to
    // compare with its current one.
    val list = ArrayList<NewsModel>()
    newsAdapter?.currentList?.mapIndexed { _, model ->
        when (model) {
            is CommonNewsItem -> {
                // A match is dropped just by not adding it; every matching row goes, so duplicates
                // are all removed.
                if (event.newsId == model.news.newsId) {

                } else {
                    list.add(model)
                }
            }
            is ElectionDiscussItem -> {
                if (event.newsId == model.news.newsId) {

                } else {
                    list.add(model)
                }
            }
            is NorPostItem -> {
                if (event.newsId == model.news.newsId) {

                } else {
                    list.add(model)
                }
            }
            else -> {
                // Rows of any other type are kept without an id check.
                list.add(model)
            }
        }
    }
    // With a null adapter nothing happens; with an adapter but a null list, an empty list is
    // submitted.
    newsAdapter?.submitList(list)

}
