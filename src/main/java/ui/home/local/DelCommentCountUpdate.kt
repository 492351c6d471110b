/*
 * For every common news item whose news id matches the event's, subtracts one from its comment
 * count in place and redraws that row with a "del_comment" payload; other kinds are skipped.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

// Lowers the comment count of the affected news and refreshes that row.
suspend fun NorLocalFragment.delCommentCountUpdate(event: DelCommentEvent) {
    newsAdapter?.currentList?.mapIndexed { index, model ->
        when (model) {
            is NewsModel.CommonNewsItem -> {
                if (event.newsId == model.news.newsId) {
                    model.news.commentCountAdd(-1)
                    newsAdapter?.notifyItemChanged(index, "del_comment")
                }
            }
            else -> {}
        }
    }
}
