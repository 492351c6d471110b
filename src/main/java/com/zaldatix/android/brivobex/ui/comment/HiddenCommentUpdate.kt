/*
 * Applies a HiddenCommentEvent to the replies screen. Events for another news item or top comment
 * are ignored, and a replyId of 0 finishes the screen. Otherwise the reply id is added to the view
 * model's hiddenIds, and the matching secondary entry is found on the IO dispatcher and removed.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.core.eventbus.HiddenCommentEvent
import com.zaldatix.android.brivobex.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HiddenCommentUpdate(private val event: HiddenCommentEvent, private val activity: RepliesListActivity) {

    suspend operator fun invoke() {
        if (event.newsId != activity.newsId || event.commentId != activity.commentId) {
            return
        }
        if (event.replyId == 0L) {
            activity.finish()
            return
        }

        // Recorded before the search, so the id is stored even when the reply is not in the loaded
        // list and the method returns early.
        activity.viewModel.hiddenIds.add(event.replyId)

        val targetIndex = withContext(Dispatchers.IO) {
            activity.adapter.comments.indexOfFirst {
                it is CommentModel.CommentSecondary
                    && it.comment.commentId == event.commentId
                    && it.comment.id == event.replyId
            }
        }
        if (targetIndex == -1) {
            return
        }
        val commentAdapter = activity.adapter
        commentAdapter.comments.removeAt(targetIndex)
        commentAdapter.notifyDataSetChanged()
    }
}
