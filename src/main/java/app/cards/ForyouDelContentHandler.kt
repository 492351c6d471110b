/*
 * Handles a content-deletion event by rebuilding the news adapter's list without any common,
 * election-discussion or normal post item whose newsId equals the event's newsId, then submitting
 * it. Items of other types always stay.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.CoroutineScope

internal class ForyouDelContentHandler(
    private val owner: ForyouFragment,
    private val event: DelUserContentEvent
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Keeps every item except the deleted one
        val list = ArrayList<NewsModel>()
        // Every item with a matching newsId is dropped, not only the first.
        owner.newsAdapter?.currentList?.mapIndexed { _, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> if (event.newsId == model.news.newsId) Unit else list.add(model)
                is NewsModel.ElectionDiscussItem -> if (event.newsId == model.news.newsId) Unit else list.add(model)
                is NewsModel.NorPostItem -> if (event.newsId == model.news.newsId) Unit else list.add(model)
                else -> list.add(model)
            }
        }
        owner.newsAdapter?.submitList(list)
    }
}
