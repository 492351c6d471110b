/*
 * Applies a like/share event to a news detail screen. Unless the event came from this view, the
 * displayed news gets the new counts and its last paragraph is refreshed. Then each recommended
 * item in the adapter with the same newsId has its counts and liked flag copied, and is redrawn
 * with a partial payload.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

class LikeShareHandler2(
    private val detailHolder: BaseNewsContentFragment<*>
) : kotlin.Function1<LikeShareEvent, kotlin.Unit> {
    override fun invoke(likeShareEvent: LikeShareEvent) {
        // Events raised by this view skip the header update, but the recommended items below are
        // still synced.
        if (!likeShareEvent.isFromViewSelf) {
            detailHolder.news?.let {
                it.showShareCount = likeShareEvent.news.shareCount
                it.showLikeCount = likeShareEvent.news.likeCount
                it.readCount = likeShareEvent.news.readCount
                detailHolder.updateLastParagraph(likeShareEvent.news)
            }
        }
        // map is used only for its side effects, and the indexes from withIndex are the adapter
        // positions passed to notifyItemChanged.
        detailHolder.adapter?.currentList?.withIndex()?.map { data ->
            when (val dataFinal = data.value) {
                is ParagraphModel.RecommendCommonNews -> {
                    if (likeShareEvent.news.newsId == dataFinal.news?.newsId) {
                        dataFinal.news?.run {
                            this.shareCount = likeShareEvent.news.shareCount
                            this.isLiked = likeShareEvent.news.isLiked
                            this.likeCount = likeShareEvent.news.likeCount
                            this.readCount = likeShareEvent.news.readCount
                            // The "commentUpdate" payload asks for a partial rebind of that row
                            // instead of a full one.
                            detailHolder.adapter?.notifyItemChanged(data.index, "commentUpdate")
                        }
                    }
                }
                is ParagraphModel.RecommendHotCommentNews -> {
                    if (likeShareEvent.news.newsId == dataFinal.news?.newsId) {
                        dataFinal.news?.run {
                            this.shareCount = likeShareEvent.news.shareCount
                            this.isLiked = likeShareEvent.news.isLiked
                            this.likeCount = likeShareEvent.news.likeCount
                            this.readCount = likeShareEvent.news.readCount
                            detailHolder.adapter?.notifyItemChanged(data.index, "commentUpdate")
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
