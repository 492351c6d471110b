/*
 * Reacts to an AddReplyEvent by finding every feed row whose news id matches the reply's news and
 * raising that row's comment count by one. It uses the same walk as for new comments: four row
 * kinds are matched, others are ignored, and each changed position is rebound with a payload.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.model.NewsModel

class AddReplyUpdate(private val fragment: BaseNewsListFragment, private val event: AddReplyEvent) {
    fun invokeSuspend() {
        // A reply counts toward the same comment count as a top-level comment, so rows are found
        // through replyInfo.newId. Nothing runs without an adapter. Every row sharing the id is
        // incremented.
        fragment.adapter?.currentList?.mapIndexed { position, model: NewsModel ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (event.replyInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        // The payload is the same "add_comment" string used for new comments, so a
                        // row redraws identically for both events.
                        fragment.adapter?.notifyItemChanged(position, "add_comment")
                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    if (event.replyInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.replyInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.replyInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")
                    }
                }
                else -> {}
            }
        }
    }
}
