/*
 * Takes one off the comment count of each listed news item whose newsId matches the event's, then
 * redraws that row with the "del_comment" payload.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class DeleteCommentCoroutine(private val host: LocalFragment, private val event: DelCommentEvent) {
    fun deleteComment() {
        // mapIndexed is used only for its index, and its result is discarded.
        host.adapter?.currentList?.mapIndexed { index, newsModel ->
            if (newsModel is NewsModel.CommonNewsItem && event.newsId == newsModel.news.newsId) {
                newsModel.news.commentCountAdd(-1)
                host.adapter?.notifyItemChanged(
                    index,
                    "del_comment"
                )
            }
        }
    }
}
