/*
 * Removes a deleted user content item from the local feed by rebuilding the adapter's list without
 * it and submitting the new copy.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class LocalDeleteContentUpdater(
    private val fragment: LocalFragment,
    private val deleteEvent: DelUserContentEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Keeps every item except the one holding the deleted content
        val list = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.let {
            it.map { model ->
                when {
                    model is NewsModel.CommonNewsItem -> {
                        // Every item whose id matches is dropped, not just the first; the null
                        // branch only skips the add.
                        if (deleteEvent.getNewsId() == model.news.newsId)
                            null
                        else
                            list.add(model)
                    }
                    model is NewsModel.ElectionDiscussItem -> {
                        if (deleteEvent.getNewsId() == model.news.newsId)
                            null
                        else
                            list.add(model)
                    }
                    model is NewsModel.NorPostItem -> {
                        if (deleteEvent.getNewsId() == model.news.newsId)
                            null
                        else
                            list.add(model)
                    }
                    else -> {
                        // Hot comment items and any other kinds are kept even if their news id
                        // matches.
                        list.add(model)
                    }
                }
            }
        }
        // If the adapter exists but has no current list, an empty list is submitted, which clears
        // the feed.
        fragment.adapter?.submitList(list)
    }
}
