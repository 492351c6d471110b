/*
 * Copies like, share and liked state from an event's news onto each listed item with the same news
 * id. After the copy it calls LikeShareSync.syncNews, then redraws the row with a "like_share"
 * payload. The fields copied depend on the item kind: common and hot-comment items take the plain
 * counts, election items take their election content, and user posts take their user content.
 * isLiked is copied for every kind.
 */
package app.search

import android.support.v4.media.session.LikeShareSync
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.NewsModel

class LikeShareUpdater(
    private val fragment: SearchContentFragment,
    private val event: LikeShareEvent
) {

    fun update() {
        fragment.adapter?.currentList?.forEachIndexed { index, any ->
            any as NewsModel
            if (any is NewsModel.CommonNewsItem) {
                if (event.news.newsId == any.news.newsId) {
                    // Common news keeps its counts as plain fields, so these are overwritten
                    // directly.
                    any.news.likeCount = event.news.likeCount
                    any.news.shareCount = event.news.shareCount
                    any.news.isLiked = event.news.isLiked
                    // This is called after the fields above are copied, so it sees the item
                    // already holding the event's values.
                    LikeShareSync.syncNews(event, any.news)
                    fragment.adapter?.notifyItemChanged(index, "like_share")
                }
            } else if (any is NewsModel.ElectionDiscussItem) {
                if (event.news.newsId == any.news.newsId) {
                    // Both the JSON and the parsed form are copied, so the two stay in step on
                    // this item.
                    any.news.electionContentJson = event.news.electionContentJson
                    any.news.electionContent = event.news.electionContent
                    any.news.isLiked = event.news.isLiked
                    LikeShareSync.syncNews(event, any.news)
                    fragment.adapter?.notifyItemChanged(index, "like_share")
                }
            } else if (any is NewsModel.NorPostItem) {
                if (event.news.newsId == any.news.newsId) {
                    // As with election items, the raw user content and its parsed object are
                    // replaced together.
                    any.news.userContentJson = event.news.userContentJson
                    any.news.userContent = event.news.userContent
                    any.news.isLiked = event.news.isLiked
                    LikeShareSync.syncNews(event, any.news)
                    fragment.adapter?.notifyItemChanged(index, "like_share")
                }
            } else if (any is NewsModel.HotCommentNewsItem) {
                if (event.news.newsId == any.news.newsId) {
                    any.news.likeCount = event.news.likeCount
                    any.news.shareCount = event.news.shareCount
                    any.news.isLiked = event.news.isLiked
                    LikeShareSync.syncNews(event, any.news)
                    fragment.adapter?.notifyItemChanged(index, "like_share")
                }
            }
        }
    }

}
