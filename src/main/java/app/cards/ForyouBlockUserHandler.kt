/*
 * Handles a block-user event by removing from the fragment's news adapter every
 * election-discussion or normal post whose attached user content carries the event's user id, then
 * submitting the filtered copy. Items of any other type, and posts with no user content, are kept.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.CoroutineScope

internal class ForyouBlockUserHandler(
    private val owner: ForyouFragment,
    private val event: BlockUserEvent
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Keeps every item not posted by the blocked user
        val list = ArrayList<NewsModel>()
        owner.newsAdapter?.currentList?.mapIndexed { _, model ->
            when (model) {
                is NewsModel.ElectionDiscussItem -> {
                    // Election items take their author from realElectionContent and normal posts
                    // from userContentFromJson; a null result leaves nothing to match, so the item
                    // stays.
                    val userContent = model.news.realElectionContent
                    if (userContent != null) {
                        if (event.userId == userContent.userId) {
                            Unit
                        } else {
                            list.add(model)
                        }
                    } else {
                        list.add(model)
                    }
                }
                is NewsModel.NorPostItem -> {
                    val userContent = model.news.userContentFromJson
                    if (userContent != null) {
                        if (event.userId == userContent.userId) {
                            Unit
                        } else {
                            list.add(model)
                        }
                    } else {
                        list.add(model)
                    }
                }
                else -> list.add(model)
            }
        }
        // A new list is submitted rather than the current one being edited; with a null adapter
        // nothing happens.
        owner.newsAdapter?.submitList(list)
    }
}
