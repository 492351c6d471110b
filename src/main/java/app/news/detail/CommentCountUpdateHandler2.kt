/*
 * Copies a new comment count into the detail activity, but only when the event's newsId equals the
 * activity's newsId; events for other news are ignored.
 */
package app.news.detail

import com.zaldatix.android.brivobex.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

/**
 * 处理评论列表更新评论数的事件，需验证新闻 ID 匹配。
 */
class CommentCountUpdateHandler2(
    private val activity: NewsDetailActivity,
) : (CommentListActivityUpdateCommentCountEvent) -> Unit {
    override fun invoke(commentCountEvent: CommentListActivityUpdateCommentCountEvent) {
        if (activity.newsId == commentCountEvent.newsId) {
            activity.apply {
                val newCount = commentCountEvent.commentCount
                // If news is null, only the like/share view receives the new count.
                news?.showCommentCount = newCount
                binding.likeShareView.setCommentCount(newCount)
            }
        }
    }
}
