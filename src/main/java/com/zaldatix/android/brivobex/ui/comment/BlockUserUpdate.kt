/*
 * Applies a BlockUserEvent to the replies screen: if the selected comment's author was blocked,
 * the screen is finished; otherwise that user's secondary entries are filtered out of a copy of
 * the adapter list, and the copy is set back.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.CommentModel

class BlockUserUpdate(
    private val activity: RepliesListActivity, private val event: BlockUserEvent
) {

    suspend operator fun invoke() {
        val currentReply = activity.selectedComment
        if (currentReply != null && currentReply.userId == event.userId) {
                activity.finish()
                return
        }

        val comments = activity.adapter.comments.toMutableList()
        // Only CommentSecondary entries are checked, and every other entry is kept.
        comments.removeIf { it is CommentModel.CommentSecondary && it.comment.userId == event.userId }
        activity.adapter.setComments(comments)
    }
}
