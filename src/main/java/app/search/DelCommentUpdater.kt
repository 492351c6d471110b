/*
 * Handles a deleted-comment event by taking one off the comment count of each listed item whose
 * news id matches. It covers the same four item kinds as AddCommentUpdater. Each matched row is
 * redrawn in place.
 */
package app.search

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class DelCommentUpdater(
    private val fragment: SearchContentFragment,
    private val event: DelCommentEvent
) {

    fun update() {
        fragment.adapter?.currentList?.forEachIndexed { index, any ->
            any as NewsModel
            if (any is NewsModel.CommonNewsItem) {
                if (event.newsId == any.news.newsId) {
                    // The decrement is one per event, so one deleted comment lowers each matching
                    // item by exactly one.
                    any.news.commentCountAdd(-1)
                    // The "del_comment" payload tells the row it is rebinding for a removal, not a
                    // full redraw.
                    fragment.adapter?.notifyItemChanged(index, "del_comment")
                }
            } else if (any is NewsModel.HotCommentNewsItem) {
                if (event.newsId == any.news.newsId) {
                    any.news.commentCountAdd(-1)
                    fragment.adapter?.notifyItemChanged(index, "del_comment")
                }
            } else if (any is NewsModel.ElectionDiscussItem) {
                if (event.newsId == any.news.newsId) {
                    any.news.commentCountAdd(-1)
                    fragment.adapter?.notifyItemChanged(index, "del_comment")
                }
            } else if (any is NewsModel.NorPostItem) {
                if (event.newsId == any.news.newsId) {
                    any.news.commentCountAdd(-1)
                    fragment.adapter?.notifyItemChanged(index, "del_comment")
                }
            }

        }
    }

}
