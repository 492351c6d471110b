/*
 * Adds one to the comment count of every news card in the feed whose news id matches the reply
 * event's id. It then tells the adapter to redraw only that position, passing the "add_comment"
 * payload.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.model.NewsModel.CommonNewsItem
import com.zaldatix.android.brivobex.model.NewsModel.ElectionDiscussItem
import com.zaldatix.android.brivobex.model.NewsModel.HotCommentNewsItem
import com.zaldatix.android.brivobex.model.NewsModel.NorPostItem

class AddReplyCommentBody(
    val holder: LocalFragment,
    val event: AddReplyEvent
) {
    fun run() {
        // If the adapter or its list is null, nothing changes. Every matching position is updated,
        // so a news id that shows up on several cards is counted on each of them.
        holder.adapter?.currentList?.forEachIndexed { index, item ->
            if (item is CommonNewsItem) {
                // Only four item types are checked; any other item in the list is left alone even
                // if it holds the same news.
                if (event.replyInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    // The payload lets a bound holder do a partial rebind instead of a full
                    // rebind.
                    holder.adapter?.notifyItemChanged(index, "add_comment")
                }
            } else if (item is HotCommentNewsItem) {
                if (event.replyInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    holder.adapter?.notifyItemChanged(index, "add_comment")
                }
            } else if (item is ElectionDiscussItem) {
                if (event.replyInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    holder.adapter?.notifyItemChanged(index, "add_comment")
                }
            } else if (item is NorPostItem) {
                if (event.replyInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    holder.adapter?.notifyItemChanged(index, "add_comment")
                }
            }
        }
    }
}
