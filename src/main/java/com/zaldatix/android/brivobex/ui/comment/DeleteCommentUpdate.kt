/*
 * Applies a DelCommentEvent to the replies screen. Events for another news item or top comment are
 * ignored, and a replyId of 0 finishes the screen. Otherwise the matching secondary entry is found
 * on the IO dispatcher and removed from the adapter.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCommentUpdate(
    private val event: DelCommentEvent, private val activity: RepliesListActivity
) {

    suspend operator fun invoke() {
        if (event.newsId != activity.newsId || event.commentId != activity.commentId) {
            return
        }
        if (event.replyId == 0L) {
            activity.finish()
            return
        }

        val targetIndex = withContext(Dispatchers.IO) {
            activity.adapter.comments.indexOfFirst {
                it is CommentModel.CommentSecondary
                    && it.comment.commentId == event.commentId
                    && it.comment.id == event.replyId
            }
        }
        // -1 means no loaded entry matches both ids, so the list is left unchanged.
        if (targetIndex == -1) {
            return
        }
        val commentAdapter = activity.adapter
        // Removes the entry from the adapter's own list in place, and notifyDataSetChanged then
        // rebinds every row.
        commentAdapter.comments.removeAt(targetIndex)
        commentAdapter.notifyDataSetChanged()
    }
}
