/*
 * Copies the like state carried by a LikeShareEvent into every feed row showing the same news,
 * then redraws those rows with a "like_share" payload. Common and hot-comment rows take the like
 * and share counts directly. Election-discussion and user-post rows take their content object and
 * its JSON form instead. Every matched row also takes isLiked and is passed, together with the
 * event, to LikeShareSync.syncNews before the redraw.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.NewsModel

class LikeShareUpdate(private val fragment: BaseNewsListFragment, private val event: LikeShareEvent) {
    fun invokeSuspend() {

        // Matching is by news id only, so the same news appearing in several rows updates each of
        // them; with no adapter nothing runs.
        fragment.adapter?.currentList?.mapIndexed { position, model: NewsModel ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (event.news.newsId == model.news.newsId) {
                        model.news.run {
                            likeCount = event.news.likeCount
                            shareCount = event.news.shareCount
                            isLiked = event.news.isLiked
                        }
                        // Called after the fields are copied, so syncNews receives the already
                        // updated news object.
                        android.support.v4.media.session.LikeShareSync.syncNews(event, model.news)
                        fragment.adapter?.notifyItemChanged(position, "like_share")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.news.newsId == model.news.newsId) {
                        model.news.run {
                            // Both the JSON text and the parsed content are copied, so the two
                            // forms of the election content stay in step.
                            electionContentJson = event.news.electionContentJson
                            electionContent = event.news.electionContent
                            isLiked = event.news.isLiked
                        }
                        android.support.v4.media.session.LikeShareSync.syncNews(event, model.news)
                        fragment.adapter?.notifyItemChanged(position, "like_share")
                    }
                }

                is NewsModel.NorPostItem -> {
                    if (event.news.newsId == model.news.newsId) {
                        model.news.run {
                            // The JSON text and the parsed user content are copied together, for
                            // the same reason as for election rows.
                            userContentJson = event.news.userContentJson
                            userContent = event.news.userContent
                            isLiked = event.news.isLiked
                        }
                        android.support.v4.media.session.LikeShareSync.syncNews(event, model.news)
                        fragment.adapter?.notifyItemChanged(position, "like_share")
                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    if (event.news.newsId == model.news.newsId) {
                        model.news.run {
                            likeCount = event.news.likeCount
                            shareCount = event.news.shareCount
                            isLiked = event.news.isLiked
                        }
                        android.support.v4.media.session.LikeShareSync.syncNews(event, model.news)
                        fragment.adapter?.notifyItemChanged(position, "like_share")
                    }
                }
                else -> {}
            }
        }
    }
}
