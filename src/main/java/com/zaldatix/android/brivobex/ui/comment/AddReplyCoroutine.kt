/*
 * Inserts a new reply under its parent comment in the fragment's list. Off the main thread, it
 * searches the adapter items for the main comment whose id matches the reply's commentId. It
 * increments that comment's replyCount and records the slot just after it. The reply is inserted
 * at that slot and the list is refreshed; the dialogs follow either way.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.model.CommentModel
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 添加回复 / 二级评论
 */
class AddReplyCoroutine(
    private val fragment: CommentListFragment,
    private val event: AddReplyEvent
) {
    suspend operator fun invoke() {
        fragment.run {
            changeCommentCount(true)
            // -1 means no parent was found. For example, a parent at index 4 gives addAt 5, so the
            // reply becomes the first row under it.
            var addAt = -1
            withContext(Dispatchers.IO) {
                adapter.items.forEachIndexed { index, model ->
                    if (model is CommentModel.CommentMain) {
                        if (model.comment.id == event.replyInfo.commentId) {
                            model.comment.replyCount += 1
                            addAt = index + 1
                            // The search stops at the first match, so later entries with the same
                            // id are neither counted nor used.
                            return@withContext
                        }
                    }
                }
            }

            //找到需要回复对应的一级评论
            if (addAt != -1) {
                adapter.items.add(addAt, CommentModel.CommentSecondary(event.replyInfo))
                adapter.notifyDataSetChanged()
            }

            // This runs whether or not the parent was in the loaded list.
            ReportDialogFragment.factory.create(ActionSourceType.REPLY).showDialog(childFragmentManager)
            showGradeReviewIfNeeded()
        }
    }
}
