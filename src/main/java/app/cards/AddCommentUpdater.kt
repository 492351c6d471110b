/*
 * Applies an added-comment event to a news feed page: each common news item whose id matches the
 * comment's news id gets its comment count raised by one and its row refreshed.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class AddCommentUpdater(
    private val page: PreferenceNewsFragment,
    private val event: AddCommentEvent
) {
    fun update() {
        page.adapter?.currentList?.mapIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.commentInfo.newId == model.news.newsId) {
                    model.news.commentCountAdd(1)
                    // Passes "add_comment" as a payload so the adapter can rebind just this change
                    // instead of the whole row.
                    page.adapter?.notifyItemChanged(index, "add_comment")
                }
            }
        }
    }
}
