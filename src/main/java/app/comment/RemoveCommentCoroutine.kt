/*
 * Removes a deleted comment or reply from the comment list fragment's adapter. It copies the
 * adapter's items, edits the copy on the IO dispatcher and assigns the result back once that work
 * returns. Main rows and more hints are matched to the top-level comment by their own id, and
 * reply rows by their parent comment id.
 */
package app.comment

import com.zaldatix.android.brivobex.model.CommentModel
import com.zaldatix.android.brivobex.ui.comment.CommentListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveCommentCoroutine(
    private val fragment: CommentListFragment,
    private val replyId: Long,
    private val commentId: Long
) {
    suspend operator fun invoke() {
        fragment.changeCommentCount(false)

        // Working on a copy leaves the adapter's current items untouched until the edited list is
        // assigned at the end.
        val list = fragment.adapter.comments.toMutableList()

        withContext(Dispatchers.IO) {
            if (list.isNotEmpty()) {
                // Every item that belongs to the affected top-level comment
                val removeItems = list.filter {
                    when (it) {
                        is CommentModel.CommentMain -> {
                            it.comment.id == commentId
                        }
                        is CommentModel.CommentSecondary -> {
                            it.comment.commentId == commentId
                        }
                        is CommentModel.CommentMoreHint -> {
                            it.comment.id == commentId
                        }
                        else -> false
                    }
                }

                if (removeItems.isNotEmpty()) {
                    // A zero reply id removes the top-level comment together with its replies
                    if (replyId == 0L) {
                        // Removing the whole thread may leave only the no-more hint, in which case
                        // the list is emptied.
                        list.removeAll(removeItems.toSet())

                        if (list.size == 1 && list[0] is CommentModel.CommentNoMoreHint) {
                            list.clear()
                        }
                    } else {
                        val mainComment = removeItems.firstOrNull { it is CommentModel.CommentMain && it.comment.id == commentId }

                        // The parent's reply total decides the case; if the parent row is not in
                        // the list, the total is 0 and nothing is removed.
                        val replayCount = if (mainComment is CommentModel.CommentMain) mainComment.comment.replyCount else 0
                        if (replayCount == 1) {
                            // With a single reply, every reply row and more hint under the parent
                            // is dropped while the main row stays, without checking replyId.
                            val removeItemIds = removeItems.filter {
                                when (it) {
                                    is CommentModel.CommentMain -> {
                                        false
                                    }
                                    is CommentModel.CommentSecondary -> {
                                        it.comment.commentId == commentId
                                    }
                                    is CommentModel.CommentMoreHint -> {
                                        it.comment.id == commentId
                                    }
                                    else -> false
                                }
                            }

                            list.removeAll(removeItemIds.toSet())

                        } else if (replayCount > 0) {
                            // With several replies, only the reply row whose id equals replyId is
                            // removed, and any more hint stays.
                            val removeItem = removeItems.firstOrNull { it is CommentModel.CommentSecondary && it.comment.commentId == commentId && it.comment.id == replyId }
                            removeItem?.let { list.remove(it) }
                        }
                    }
                }
            }
        }

        fragment.adapter.comments = list
    }

}
