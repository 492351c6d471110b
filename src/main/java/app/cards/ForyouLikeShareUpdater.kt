/*
 * Applies a like or share change from an event to the matching items on the for-you feed. It walks
 * the adapter's current list. For every item of the four handled kinds whose news id equals the
 * event's, it copies the changed fields onto that item's news, passes the news to LikeShareSync
 * and asks the adapter to rebind that position with a payload. Items of other kinds, and a null
 * adapter or list, are left alone.
 */
package app.cards

import android.support.v4.media.session.LikeShareSync
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class ForyouLikeShareUpdater(
    private val fragment: ForyouFragment,
    private val likeShareEvent: LikeShareEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The index from mapIndexed is the item's position in currentList, and that is the
        // position notified; the mapped result itself is not used.
        fragment.newsAdapter?.currentList?.let { list ->
            list.mapIndexed { index, model ->
                when {
                    model is NewsModel.CommonNewsItem -> {
                        if (likeShareEvent.getNews().getNewsId() == model.news.newsId) {
                            model.news.apply {
                                likeCount = likeShareEvent.getNews().getLikeCount()
                                shareCount = likeShareEvent.getNews().getShareCount()
                                isLiked = likeShareEvent.getNews().isLiked()
                            }
                            val news = model.news
                            LikeShareSync.syncNews(likeShareEvent, news)
                            // The news object is changed in place, so the list itself looks
                            // unchanged. The explicit notify with the like_share payload passes
                            // that payload to the bind code, so only that part of the row is
                            // refreshed.
                            fragment.newsAdapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    // Election items copy the election content and its JSON instead of counts, so
                    // their like and share counts are not updated here.
                    model is NewsModel.ElectionDiscussItem -> {
                        if (likeShareEvent.getNews().getNewsId() == model.news.newsId) {
                            model.news.apply {
                                electionContentJson = likeShareEvent.getNews().getElectionContentJson()
                                electionContent = likeShareEvent.getNews().getElectionContent()
                                isLiked = likeShareEvent.getNews().isLiked()
                            }
                            val news = model.news
                            LikeShareSync.syncNews(likeShareEvent, news)
                            fragment.newsAdapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    // User posts copy the user content and its JSON, again with no counts.
                    model is NewsModel.NorPostItem -> {
                        if (likeShareEvent.getNews().getNewsId() == model.news.newsId) {
                            model.news.apply {
                                userContentJson = likeShareEvent.getNews().getUserContentJson()
                                userContent = likeShareEvent.getNews().getUserContent()
                                isLiked = likeShareEvent.getNews().isLiked()
                            }
                            val news = model.news
                            LikeShareSync.syncNews(likeShareEvent, news)
                            fragment.newsAdapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    // Hot comment items are updated the same way as common items.
                    model is NewsModel.HotCommentNewsItem -> {
                        if (likeShareEvent.getNews().getNewsId() == model.news.newsId) {
                            model.news.apply {
                                likeCount = likeShareEvent.getNews().getLikeCount()
                                shareCount = likeShareEvent.getNews().getShareCount()
                                isLiked = likeShareEvent.getNews().isLiked()
                            }
                            val news = model.news
                            LikeShareSync.syncNews(likeShareEvent, news)
                            fragment.newsAdapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                }
            }
        }
    }
}
