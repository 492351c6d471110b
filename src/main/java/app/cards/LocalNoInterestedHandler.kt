/*
 * Handles a not-interested event on the local feed by resubmitting the adapter's list without any
 * common, election-discussion or normal post item whose newsId matches the event's; items of other
 * types stay.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.CoroutineScope

internal class LocalNoInterestedHandler(
    private val owner: LocalFragment,
    private val event: NoInterestedEvent
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Keeps every item except the one the event refers to
        val list = ArrayList<NewsModel>()
        owner.adapter?.currentList?.mapIndexed { _, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> if (event.newsId == model.news.newsId) Unit else list.add(model)
                is NewsModel.ElectionDiscussItem -> if (event.newsId == model.news.newsId) Unit else list.add(model)
                is NewsModel.NorPostItem -> if (event.newsId == model.news.newsId) Unit else list.add(model)
                else -> list.add(model)
            }
        }
        // If the adapter is null, no list is submitted and the feed is unchanged.
        owner.adapter?.submitList(list)
    }
}
