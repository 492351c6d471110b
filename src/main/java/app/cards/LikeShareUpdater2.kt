/*
 * Copies like, share and content state from a LikeShareEvent onto the matching cards of a
 * HeadlinesFragment feed. It then rebinds each changed row with the "like_share" payload. Each of
 * the four handled card types copies its own set of fields before calling update with the event's
 * news. Other card types are skipped.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.model.NewsModel

class LikeShareUpdater2(
    private val fragment: HeadlinesFragment,
    private val event: LikeShareEvent
) {
    fun update() {
        // Walks the adapter's current items in place. mapIndexed only provides the index, and its
        // result is unused.
        val list = fragment.adapter.currentList
        val event = event
        list.mapIndexed { i, m ->
            when (m) {
                is NewsModel.CommonNewsItem -> {
                    if (event.news.newsId == m.news.newsId) {
                        // Common cards copy like and share counts and the liked flag, then call
                        // update with the event's news.
                        m.news.likeCount = event.news.likeCount
                        m.news.shareCount = event.news.shareCount
                        m.news.isLiked = event.news.isLiked
                        m.news.update(event.news)
                        // The "like_share" payload reaches onBindViewHolder, so the adapter can
                        // tell this partial change apart from a full rebind.
                        fragment.adapter.notifyItemChanged(i, "like_share")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.news.newsId == m.news.newsId) {
                        // Election cards copy the election content and its JSON form instead of
                        // counts, along with the liked flag.
                        m.news.electionContentJson = event.news.electionContentJson
                        m.news.electionContent = event.news.electionContent
                        m.news.isLiked = event.news.isLiked
                        m.news.update(event.news)
                        fragment.adapter.notifyItemChanged(i, "like_share")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.news.newsId == m.news.newsId) {
                        // Post cards copy the user content and its JSON form instead of counts.
                        m.news.userContentJson = event.news.userContentJson
                        m.news.userContent = event.news.userContent
                        m.news.isLiked = event.news.isLiked
                        m.news.update(event.news)
                        fragment.adapter.notifyItemChanged(i, "like_share")
                    }
                }
                is NewsModel.HotCommentNewsItem -> {
                    if (event.news.newsId == m.news.newsId) {
                        // Hot-comment cards take the same fields as common cards.
                        m.news.likeCount = event.news.likeCount
                        m.news.shareCount = event.news.shareCount
                        m.news.isLiked = event.news.isLiked
                        m.news.update(event.news)
                        fragment.adapter.notifyItemChanged(i, "like_share")
                    }

                }
                else -> {}
            }
        }
    }
}
