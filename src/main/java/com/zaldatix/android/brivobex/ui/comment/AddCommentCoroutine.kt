/*
 * Handles a newly posted top-level comment in the comment list fragment. Invoking it raises the
 * comment count and puts the comment at the head of the adapter list. It then refreshes the list
 * and the empty state, scrolls in a lifecycle coroutine, and shows the follow-up dialogs.
 */
package com.zaldatix.android.brivobex.ui.comment

import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.R
import app.comment.ScrollToCommentCoroutine
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.CommentModel
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment
import kotlinx.coroutines.launch

/**
 * 新增评论
 */
class AddCommentCoroutine(
    private val fragment: CommentListFragment,
    private val event: AddCommentEvent
) {
    operator fun invoke() {
        fragment.run {
            changeCommentCount(true)
            adapter.items.add(0, CommentModel.CommentMain(event.commentInfo))
            //新评论是第一条数据
            if (adapter.itemCount == 1) {
                // The lone new comment means the list was empty before, so a closing no-more hint
                // is appended after it.
                adapter.items.add(CommentModel.CommentNoMoreHint(getString(R.string.App_Comment_No_More)))
            }

            // A full refresh covers both inserts at once.
            adapter.notifyDataSetChanged()
            updateEmptyState()
            // Scrolling is launched after the refresh above, so the new first item is already in
            // the adapter.
            lifecycleScope.launch { ScrollToCommentCoroutine(fragment)() }
            ReportDialogFragment.factory.create(ActionSourceType.COMMENT).showDialog(childFragmentManager)
            showGradeReviewIfNeeded()
        }
    }
}
