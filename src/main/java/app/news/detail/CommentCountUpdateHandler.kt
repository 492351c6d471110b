/*
 * Applies a new comment count to the open article and to any recommended-news rows in the
 * fragment's adapter that show the same article.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

class CommentCountUpdateHandler(
    private val fragment: BaseNewsContentFragment<*>
) : (CommentListActivityUpdateCommentCountEvent) -> Unit {
    override fun invoke(commentCountEvent: CommentListActivityUpdateCommentCountEvent) {
        val news = fragment.news
        // Only a matching, non-null article is refreshed via updateLastParagraph. Otherwise this
        // step is skipped, but the rows below are still checked.
        if (fragment.newsNewsId == commentCountEvent.newsId && news != null) {
            news.showCommentCount = commentCountEvent.commentCount
            fragment.updateLastParagraph(news)
        }

        fragment.adapter?.currentList?.mapIndexed { index, item ->
            if (item is ParagraphModel.RecommendCommonNews && commentCountEvent.newsId == item.news.newsId) {
                item.news.showCommentCount = commentCountEvent.commentCount
                // The "commentUpdate" payload lets the adapter rebind just the count instead of
                // the whole row.
                fragment.adapter?.notifyItemChanged(
                    index,
                    "commentUpdate"
                )
            } else if (item is ParagraphModel.RecommendHotCommentNews && commentCountEvent.newsId == item.news.newsId) {
                item.news.showCommentCount = commentCountEvent.commentCount
                fragment.adapter?.notifyItemChanged(
                    index,
                    "commentUpdate"
                )
            }
        }
    }
}
