/*
 * Applies a like or unlike event to the matching comment row in the fragment's adapter. The search
 * and the count change run on the IO dispatcher, and only notifyItemChanged is switched to Main. A
 * replyId of 0 selects a top-level CommentMain by comment id. Any other value selects a
 * CommentSecondary whose parent commentId and own id both match. Only the first match is changed,
 * in place. If nothing matches, no item changes and no row is refreshed.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.core.eventbus.CommentLikeChangeEvent
import com.zaldatix.android.brivobex.model.CommentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LikeChangeSuspend(
    private val event: CommentLikeChangeEvent,
    private val fragment: CommentListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val items = fragment.adapter.items
            // Example: commentId 42, replyId 0 and isLike true find the CommentMain whose
            // comment.id is 42, raise likeCount from 5 to 6, set like to 1 and refresh that row.
            if (event.replyId == 0L) {
                val target = items.firstOrNull { it is CommentModel.CommentMain && it.comment.id == event.commentId }
                if (target != null) {
                    if (target is CommentModel.CommentMain) {
                        val comment = target.comment
                        if (event.isLike) {
                            comment.likeCount += 1
                            comment.like = 1
                        } else {
                            comment.likeCount -= 1
                            comment.like = 0
                        }
                    }
                    // The index is read again from the adapter's current items, and a negative
                    // result skips the refresh.
                    val indexOf = fragment.adapter.items.indexOf(target)
                    if (indexOf >= 0) {
                        withContext(Dispatchers.Main) {
                            fragment.adapter.notifyItemChanged(indexOf)
                        }
                    }
                }
            } else {
                // Both ids must match. For example, commentId 42 with replyId 7 picks the reply
                // whose own id is 7 under comment 42.
                val target = items.firstOrNull {
                    it is CommentModel.CommentSecondary &&
                            it.comment.commentId == event.commentId &&
                            it.comment.id == event.replyId
                }
                if (target != null) {
                    if (target is CommentModel.CommentSecondary) {
                        val comment = target.comment
                        if (event.isLike) {
                            comment.likeCount += 1
                            comment.like = 1
                        } else {
                            comment.likeCount -= 1
                            comment.like = 0
                        }
                    }
                    val indexOf = fragment.adapter.items.indexOf(target)
                    if (indexOf >= 0) {
                        withContext(Dispatchers.Main) {
                            fragment.adapter.notifyItemChanged(indexOf)
                        }
                    }
                }
            }
        }
    }
}
