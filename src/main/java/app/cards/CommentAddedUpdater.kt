/*
 * Applies an added-comment event to a ForyouFragment feed. It adds one to the comment count of
 * each matching card in place and asks the adapter to rebind that row with the "add_comment"
 * payload.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class CommentAddedUpdater(
    private val fragment: ForyouFragment,
    private val event: AddCommentEvent
) {
    fun update() {
        // Returns early when the adapter is absent. Otherwise the items the adapter already holds
        // are changed directly, so notifyItemChanged is what makes the new count show.
        val items = fragment.newsAdapter?.currentList ?: return
        val event = event
        // mapIndexed only supplies the position, and its result is discarded. Every card whose
        // news id matches gains one, so a story shown twice is counted on both cards.
        items.mapIndexed { i, m ->
            when (m) {
                is NewsModel.CommonNewsItem -> {
                    if (event.commentInfo.newId == m.news.newsId) {
                        m.news.commentCountAdd(1)
                        fragment.newsAdapter?.notifyItemChanged(i, "add_comment")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.commentInfo.newId == m.news.newsId) {
                        m.news.commentCountAdd(1)
                        fragment.newsAdapter?.notifyItemChanged(i, "add_comment")
                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    if (event.commentInfo.newId == m.news.newsId) {
                        m.news.commentCountAdd(1)
                        fragment.newsAdapter?.notifyItemChanged(i, "add_comment")
                    }
                }
                else -> {}
            }
        }
    }
}
