/*
 * Pushes a like/share event into each matching item of a news feed page. It walks the adapter's
 * current list. For each of four item kinds whose news id equals the event's, it copies the
 * changed fields from the event's news, calls statisticsLikeAndShare and refreshes that row with a
 * "like_share" payload.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.NewsModel

class LikeShareUpdater(
    private val page: PreferenceNewsFragment,
    private val event: LikeShareEvent
) {
    fun update() {
        // mapIndexed is used only for its index, and the list it returns is discarded; a null
        // adapter or list skips everything.
        page.adapter?.currentList?.mapIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.news.newsId == model.news.newsId) {
                    model.news.likeCount = event.news.likeCount
                    model.news.shareCount = event.news.shareCount
                    model.news.isLiked = event.news.isLiked
                    statisticsLikeAndShare(event, model.news)
                    page.adapter?.notifyItemChanged(index, "like_share")
                }
            } else if (model is NewsModel.ElectionDiscussItem) {
                if (event.news.newsId == model.news.newsId) {
                    model.news.electionContentJson = event.news.electionContentJson
                    model.news.electionContent = event.news.electionContent
                    model.news.isLiked = event.news.isLiked
                    statisticsLikeAndShare(event, model.news)
                    page.adapter?.notifyItemChanged(index, "like_share")
                }
            } else if (model is NewsModel.NorPostItem) {
                if (event.news.newsId == model.news.newsId) {
                    model.news.userContentJson = event.news.userContentJson
                    model.news.userContent = event.news.userContent
                    model.news.isLiked = event.news.isLiked
                    statisticsLikeAndShare(event, model.news)
                    page.adapter?.notifyItemChanged(index, "like_share")
                }
            } else if (model is NewsModel.HotCommentNewsItem) {
                if (event.news.newsId == model.news.newsId) {
                    model.news.likeCount = event.news.likeCount
                    model.news.shareCount = event.news.shareCount
                    model.news.isLiked = event.news.isLiked
                    statisticsLikeAndShare(event, model.news)
                    page.adapter?.notifyItemChanged(index, "like_share")
                }
            }
        }
    }
}
