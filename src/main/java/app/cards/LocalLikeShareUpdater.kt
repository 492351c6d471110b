/*
 * Mirrors a like or share event onto the local feed's items. For each of the four handled item
 * kinds whose news id equals the event's, it overwrites the matching fields of that item's news
 * object in place. It then syncs the news through LikeShareSync and notifies the adapter at that
 * index with a like_share payload. Items of any other kind are skipped, and a null adapter or list
 * makes the call do nothing.
 */
package app.cards

import android.support.v4.media.session.LikeShareSync
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class LocalLikeShareUpdater(
    private val fragment: LocalFragment,
    private val likeShareEvent: LikeShareEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Every matching item is updated, so items with duplicate ids each get the change and each
        // get a notify.
        fragment.adapter?.currentList?.let { list ->
            list.mapIndexed { index, model ->
                when {
                    model is NewsModel.CommonNewsItem -> {
                        if (likeShareEvent.getNews().getNewsId() == model.news.newsId) {
                            model.news.apply {
                                likeCount = likeShareEvent.getNews().getLikeCount()
                                shareCount = likeShareEvent.getNews().getShareCount()
                                isLiked = likeShareEvent.getNews().isLiked()
                            }
                            // LikeShareSync receives the event together with the news that has
                            // already been updated.
                            LikeShareSync.syncNews(likeShareEvent, model.news)
                            // The list is not resubmitted, so without this notify the row would
                            // keep showing the old values.
                            fragment.adapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    // Election items carry their state in content fields instead of counts.
                    model is NewsModel.ElectionDiscussItem -> {
                        if (likeShareEvent.getNews().getNewsId() == model.news.newsId) {
                            model.news.apply {
                                electionContentJson = likeShareEvent.getNews().getElectionContentJson()
                                electionContent = likeShareEvent.getNews().getElectionContent()
                                isLiked = likeShareEvent.getNews().isLiked()
                            }
                            LikeShareSync.syncNews(likeShareEvent, model.news)
                            fragment.adapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    // User posts likewise update their content and liked flag, not counts.
                    model is NewsModel.NorPostItem -> {
                        if (likeShareEvent.getNews().getNewsId() == model.news.newsId) {
                            model.news.apply {
                                userContentJson = likeShareEvent.getNews().getUserContentJson()
                                userContent = likeShareEvent.getNews().getUserContent()
                                isLiked = likeShareEvent.getNews().isLiked()
                            }
                            LikeShareSync.syncNews(likeShareEvent, model.news)
                            fragment.adapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                    // Hot comment items get the same fields as common items.
                    model is NewsModel.HotCommentNewsItem -> {
                        if (likeShareEvent.getNews().getNewsId() == model.news.newsId) {
                            model.news.apply {
                                likeCount = likeShareEvent.getNews().getLikeCount()
                                shareCount = likeShareEvent.getNews().getShareCount()
                                isLiked = likeShareEvent.getNews().isLiked()
                            }
                            LikeShareSync.syncNews(likeShareEvent, model.news)
                            fragment.adapter?.notifyItemChanged(index, "like_share")
                        }
                    }
                }
            }
        }
    }
}
