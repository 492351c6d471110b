/*
 * Reacts to a new reply by raising the comment count of each matching news card in the fragment's
 * list and redrawing those rows. The event's replyInfo.newId is checked against the newsId of the
 * four news-bearing item kinds, and other item kinds are skipped.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * 添加评论回复
 */
class AddReplyCommentUpdater(
    private val owner: PreferenceNewsFragment,
    private val event: AddReplyEvent
) {
    fun update() {
        // If the fragment has no adapter or list yet, the event is dropped.
        val adapter = owner.adapter ?: return
        val curList = adapter.currentList ?: return
        curList.forEachIndexed { index, newsModel ->
            when (newsModel) {
                is NewsModel.CommonNewsItem -> {
                    if (event.replyInfo.newId == newsModel.news.newsId) {
                        newsModel.news.commentCountAdd(1)
                        // The index comes from forEachIndexed, so the notified position is the row
                        // just changed, and the "add_comment" payload asks for a partial rebind.
                        owner.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    if (event.replyInfo.newId == newsModel.news.newsId) {
                        newsModel.news.commentCountAdd(1)
                        owner.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.replyInfo.newId == newsModel.news.newsId) {
                        newsModel.news.commentCountAdd(1)
                        owner.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.replyInfo.newId == newsModel.news.newsId) {
                        newsModel.news.commentCountAdd(1)
                        owner.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                else -> {}
            }
        }
    }
}
