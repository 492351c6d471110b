/*
 * Handles a new-comment event by adding one to the comment count of each listed item whose news id
 * matches. Only the changed rows are redrawn, with an "add_comment" payload. CommonNewsItem,
 * HotCommentNewsItem, ElectionDiscussItem and NorPostItem are checked; other kinds are left as
 * they are.
 */
package app.search

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class AddCommentUpdater(
    private val fragment: SearchContentFragment,
    private val event: AddCommentEvent
) {

    fun update() {
        // The models are changed in place and no new list is submitted, so the explicit notify is
        // what makes the row show the new count. Nothing happens if the adapter is null.
        fragment.adapter?.currentList?.forEachIndexed { index, any ->
            any as NewsModel
            if (any is NewsModel.CommonNewsItem) {
                // Each matching item is updated, so two rows for the same news each get one more
                // comment.
                if (event.commentInfo.newId == any.news.newsId) {
                    any.news.commentCountAdd(1)
                    // The payload lets the row rebind only the comment part rather than the whole
                    // item.
                    fragment.adapter?.notifyItemChanged(index, "add_comment")
                }
            } else if (any is NewsModel.HotCommentNewsItem) {
                if (event.commentInfo.newId == any.news.newsId) {
                    any.news.commentCountAdd(1)
                    fragment.adapter?.notifyItemChanged(index, "add_comment")
                }
            } else if (any is NewsModel.ElectionDiscussItem) {
                if (event.commentInfo.newId == any.news.newsId) {
                    any.news.commentCountAdd(1)
                    fragment.adapter?.notifyItemChanged(index, "add_comment")
                }
            } else if (any is NewsModel.NorPostItem) {
                if (event.commentInfo.newId == any.news.newsId) {
                    any.news.commentCountAdd(1)
                    fragment.adapter?.notifyItemChanged(index, "add_comment")
                }
            }

        }
    }

}
