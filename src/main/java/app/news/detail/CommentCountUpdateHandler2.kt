package app.news.detail

import app.binding.NewsVideoBinding
import com.zaldatix.android.brivobex.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

/**
 * 处理评论列表更新评论数的事件，需验证新闻 ID 匹配。
 */
class CommentCountUpdateHandler2(
    private val activity: NewsDetailActivity,
) : (CommentListActivityUpdateCommentCountEvent) -> Unit {
    override fun invoke(commentCountEvent: CommentListActivityUpdateCommentCountEvent) {
        // Events for other articles are ignored; only a matching newsId updates the stored count
        // and the like/share view.
        if (activity.newsId == commentCountEvent.newsId) {
            activity.apply {
                val newCount = commentCountEvent.commentCount
                // The cast assumes this activity's binding is NewsVideoBinding; any other binding
                // type throws here.
                news?.showCommentCount = newCount
                (viewBinding as NewsVideoBinding).likeShareView.setCommentCount(newCount)
            }
        }
    }
}
