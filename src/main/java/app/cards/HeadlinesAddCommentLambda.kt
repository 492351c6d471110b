/*
 * Increments the comment count on each Headlines common item whose news id equals the new
 * comment's news id, then notifies that position with an "add_comment" payload.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

internal class HeadlinesAddCommentLambda(
    private val fragment: HeadlinesFragment,
    private val event: AddCommentEvent
) {
    suspend operator fun invoke() {
        // Only CommonNewsItem rows are checked here.
        fragment.adapter.currentList.mapIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem
                && event.getCommentInfo().getNewId() == model.news.newsId
            ) {
                model.news.commentCountAdd(1)
                fragment.adapter.notifyItemChanged(index, "add_comment")
            }
        }
    }
}
