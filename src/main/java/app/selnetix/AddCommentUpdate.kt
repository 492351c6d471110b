/*
 * Reacts to an AddCommentEvent by raising the comment count by one on every feed row that shows
 * the commented news. It walks the fragment's adapter list with positions and handles four
 * NewsModel row kinds the same way. Other row kinds are ignored. Each changed row is then rebound
 * with an "add_comment" payload.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class AddCommentUpdate(private val fragment: BaseNewsListFragment, private val event: AddCommentEvent) {
    fun invokeSuspend() {
        // Nothing happens when the fragment has no adapter or list. Every matching position is
        // updated, so a news id shown in two rows gets both incremented.
        fragment.adapter?.currentList?.mapIndexed { position, model: NewsModel ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (event.commentInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        // The news object is changed in place, so the list looks unchanged to the
                        // adapter and the position has to be named explicitly; the payload string
                        // reaches the bind call so it can treat this as a partial change.
                        fragment.adapter?.notifyItemChanged(position, "add_comment")
                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    if (event.commentInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.commentInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.commentInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        fragment.adapter?.notifyItemChanged(position, "add_comment")
                    }
                }
                else -> {}
            }
        }
    }
}
