/*
 * Decrements the comment count of matching Headlines common items in place and notifies each
 * changed position with a "del_comment" payload.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

internal class HeadlinesDelCommentLambda(
    private val fragment: HeadlinesFragment,
    private val event: DelCommentEvent
) {
    suspend operator fun invoke() {
        fragment.adapter.currentList.mapIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem && event.newsId == model.news.newsId) {
                model.news.commentCountAdd(-1)
                fragment.adapter.notifyItemChanged(index, "del_comment")
            }
        }
    }
}
