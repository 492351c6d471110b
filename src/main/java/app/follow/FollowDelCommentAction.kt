/*
 * Reacts to a deleted comment by lowering the comment count of each common news item with the
 * event's news id, then refreshes only those rows with a "del_comment" payload.
 */
package app.follow

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class FollowDelCommentAction(
    private val fragment: FollowFragment,
    private val event: DelCommentEvent
) {
    operator fun invoke() {
        val currentList: List<NewsModel> = fragment.followAdapter.currentList
        for ((index: Int, news: NewsModel) in currentList.withIndex()) {
            if (news !is NewsModel.CommonNewsItem) {
                continue
            }
            // The loop continues after a match, so duplicate rows of the same news are each
            // decremented and redrawn.
            if (event.newsId == news.news.newsId) {
                news.news.commentCountAdd(-1)
                fragment.followAdapter.notifyItemChanged(index, "del_comment")
            }
        }
    }
}
