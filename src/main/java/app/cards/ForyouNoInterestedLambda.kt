/*
 * Drops the item the user marked as not interesting from the For-you feed by rebuilding the
 * adapter list without it. Common, normal-post and election-discussion items are compared by news
 * id, and every other item kind is copied over untouched.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.NewsModel

internal class ForyouNoInterestedLambda(
    private val fragment: ForyouFragment,
    private val event: NoInterestedEvent
) {
    suspend operator fun invoke() {
        val list = ArrayList<NewsModel>()
        // currentList is read-only, so a fresh list is built and submitted, and the ListAdapter
        // diffs it against the old one to remove the row.
        fragment.newsAdapter?.currentList?.mapIndexed { index, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId != model.news.newsId) {
                        list.add(model)
                    } else {
                        Unit
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.newsId != model.news.newsId) {
                        list.add(model)
                    } else {
                        Unit
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId != model.news.newsId) {
                        list.add(model)
                    } else {
                        Unit
                    }
                }
                else -> list.add(model)
            }
        }
        fragment.newsAdapter?.submitList(list)
    }
}
