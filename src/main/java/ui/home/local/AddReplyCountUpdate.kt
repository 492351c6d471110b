/*
 * For each of four news item kinds whose news id equals the reply's target id, adds one to that
 * news' comment count in place and redraws only that row. Every matching row is bumped, and other
 * item kinds are left as they are.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.model.NewsModel

// Bumps the comment count of the news the reply belongs to and refreshes that row.
suspend fun NorLocalFragment.addReplyCountUpdate(event: AddReplyEvent) {
    newsAdapter?.currentList?.mapIndexed { index, model ->
        when (model) {
            is NewsModel.CommonNewsItem -> {
                if (event.replyInfo.newId == model.news.newsId) {
                    // The count changes in place, so no new list is submitted and the row is
                    // refreshed explicitly; the payload below allows a partial rebind.
                    model.news.commentCountAdd(1)
                    newsAdapter?.notifyItemChanged(index, "add_comment")
                }
            }
            is NewsModel.HotCommentNewsItem -> {
                if (event.replyInfo.newId == model.news.newsId) {
                    model.news.commentCountAdd(1)
                    newsAdapter?.notifyItemChanged(index, "add_comment")
                }
            }
            is NewsModel.ElectionDiscussItem -> {
                if (event.replyInfo.newId == model.news.newsId) {
                    model.news.commentCountAdd(1)
                    newsAdapter?.notifyItemChanged(index, "add_comment")
                }
            }
            is NewsModel.NorPostItem -> {
                if (event.replyInfo.newId == model.news.newsId) {
                    model.news.commentCountAdd(1)
                    newsAdapter?.notifyItemChanged(index, "add_comment")
                }
            }
            else -> {}
        }
    }
}
