/*
 * Suspend handler that applies a like or unlike event to the replies screen. Events for other
 * comment threads are dropped. A reply id of 0 updates the selected top-level comment and its like
 * view, while any other reply id updates the matching reply row in the adapter.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.core.eventbus.CommentLikeChangeEvent
import com.zaldatix.android.brivobex.model.CommentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RepliesLikeChangeHandler(
    private val event: CommentLikeChangeEvent,
    private val activity: RepliesListActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event.commentId != activity.commentId) return
        // A reply id of 0 means the like belongs to the top-level comment itself
        if (event.replyId == 0L) {
            // If no comment is selected, the event is dropped, and the early return still skips
            // the reply search.
            activity.selectedComment?.let { comment ->
                if (this.event.isLike) {
                    // Counts change in place: on a like, a likeCount of 5 becomes 6 and like is
                    // set to 1; on an unlike, it becomes 4 and like is set to 0.
                    comment.likeCount += 1
                    comment.like = 1
                } else {
                    comment.likeCount -= 1
                    comment.like = 0
                }
                activity.updateLikeState(comment)
            }
            return
        }
        // Only the reply branch switches to the main dispatcher before reading adapter items and
        // notifying; the top-level branch runs on the caller's context.
        withContext(Dispatchers.Main) {
            val targetItem = activity.adapter.items.firstOrNull {
                it is CommentModel.CommentSecondary &&
                        it.comment.commentId == this@RepliesLikeChangeHandler.event.commentId &&
                        it.comment.id == this@RepliesLikeChangeHandler.event.replyId
            } ?: return@withContext
            if (targetItem is CommentModel.CommentSecondary) {
                if (this@RepliesLikeChangeHandler.event.isLike) {
                    targetItem.comment.likeCount += 1
                    targetItem.comment.like = 1
                } else {
                    targetItem.comment.likeCount -= 1
                    targetItem.comment.like = 0
                }
            }
            val targetItemIndex = activity.adapter.items.indexOf(targetItem)
            if (targetItemIndex >= 0) {
                activity.adapter.notifyItemChanged(targetItemIndex)
            }
        }
    }
}
