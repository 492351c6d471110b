/*
 * Updates rows in place after a comment is deleted. Rows of four types are checked against the
 * event's newsId, and each match has its comment count lowered and its position refreshed. No new
 * list is built, so the adapter is told about each change by index.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Lowers the comment count of the news whose comment was deleted and refreshes its row.
 */
class DelCommentContinuation(
    private val fragment: BaseNewsListFragment,
    private val event: DelCommentEvent,
) {
    fun invokeSuspend(result: Any) {
        fragment.adapter?.apply {
            val dataList = currentList
            if (dataList != null) {
                // forEachIndexed yields positions in currentList, which are the positions passed
                // to notifyItemChanged. Every matching row is updated, not just the first.
                dataList.asIterable().forEachIndexed { index, any ->
                    when (any) {
                        is NewsModel.CommonNewsItem -> {
                            val newsId = any.news.newsId
                            if (event.newsId == newsId) {
                                // The news object is changed in place, so without the notify call
                                // the row would keep showing the old count.
                                any.news.commentCountAdd(-1)
                                // The payload lets the row's binder apply a partial update instead
                                // of a full rebind.
                                notifyItemChanged(index, "del_comment")
                            }
                        }
                        is NewsModel.HotCommentNewsItem -> {
                            val newsId = any.news.newsId
                            if (event.newsId == newsId) {
                                any.news.commentCountAdd(-1)
                                notifyItemChanged(index, "del_comment")
                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            val newsId = any.news.newsId
                            if (event.newsId == newsId) {
                                any.news.commentCountAdd(-1)
                                notifyItemChanged(index, "del_comment")
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            val newsId = any.news.newsId
                            if (event.newsId == newsId) {
                                any.news.commentCountAdd(-1)
                                notifyItemChanged(index, "del_comment")
                            }
                        }
                        else -> {
                            /* noop */
                        }
                    }
                }
            }
        }
    }
}
