/*
 * Decrements the comment count of each common or hot-comment item whose news id matches the
 * deleted comment's news. The item is changed in place, and only that row is refreshed.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

internal class ForyouDelCommentLambda(
    private val fragment: ForyouFragment,
    private val event: DelCommentEvent
) {
    suspend operator fun invoke() {
        fragment.newsAdapter?.currentList?.mapIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem && event.newsId == model.news.newsId) {
                model.news.commentCountAdd(-1)
                // The "del_comment" payload reaches onBindViewHolder, so the holder can tell this
                // change apart from a full rebind.
                fragment.newsAdapter?.notifyItemChanged(index, "del_comment")
            }
            if (model is NewsModel.HotCommentNewsItem && event.newsId == model.news.newsId) {
                model.news.commentCountAdd(-1)
                fragment.newsAdapter?.notifyItemChanged(index, "del_comment")
            }
        }
    }
}
