/*
 * When a comment is added, finds each common or post row whose news id matches the event's, adds
 * one to that news' comment count and redraws the row with an "add_comment" payload. Every
 * matching row is updated, so duplicates each get the increment.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel.CommonNewsItem
import com.zaldatix.android.brivobex.model.NewsModel.NorPostItem

suspend fun NorLocalFragment.addCommentCoroutine(event: AddCommentEvent) {
    // mapIndexed is used only for the row index; the list of Unit it builds is thrown away.
    newsAdapter?.currentList?.mapIndexed { index, item ->
        //find the same news and update
        when (item) {
            is CommonNewsItem -> {
                if (event.commentInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    newsAdapter?.notifyItemChanged(index, "add_comment")
                }
            }
            is NorPostItem -> {
                if (event.commentInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    newsAdapter?.notifyItemChanged(index, "add_comment")
                }
            }
            else -> {}
        }
        // Other row types fall through unchanged.
        Unit
    }

}
