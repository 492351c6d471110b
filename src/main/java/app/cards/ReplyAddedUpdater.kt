/*
 * Applies an added-reply event to a ForyouFragment feed. Any card whose news id matches the
 * reply's target gains one comment and is rebound with the "add_comment" payload. A reply
 * therefore raises the comment total, and election cards are covered here as well.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.model.NewsModel

class ReplyAddedUpdater(
    private val fragment: ForyouFragment,
    private val event: AddReplyEvent
) {

    fun update() {
        // Nothing happens when the adapter is absent. Otherwise the cards the adapter holds are
        // changed in place.
        val items = fragment.newsAdapter?.currentList ?: return
        val event = event
        // The mapped result is discarded because the loop only supplies indexes. Each matching
        // card gains exactly one, so duplicate cards for the same news all change.
        items.mapIndexed { i, m ->
            when (m) {
                is NewsModel.CommonNewsItem -> {
                    if (event.replyInfo.newId == m.news.newsId) {
                        m.news.commentCountAdd(1)
                        fragment.newsAdapter?.notifyItemChanged(i, "add_comment")
                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    if (event.replyInfo.newId == m.news.newsId) {
                        m.news.commentCountAdd(1)
                        fragment.newsAdapter?.notifyItemChanged(i, "add_comment")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.replyInfo.newId == m.news.newsId) {
                        m.news.commentCountAdd(1)
                        fragment.newsAdapter?.notifyItemChanged(i, "add_comment")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.replyInfo.newId == m.news.newsId) {
                        m.news.commentCountAdd(1)
                        fragment.newsAdapter?.notifyItemChanged(i, "add_comment")
                    }
                }
                else -> {}
            }
        }

    }

}
