/*
 * Callback that logs a report-users click, then passes the comment author's id, the fragment's
 * child fragment manager and lifecycle scope, and the "CommentList" source tag to the helper's
 * report call.
 */
package com.zaldatix.android.brivobex.ui.comment

import androidx.lifecycle.lifecycleScope
import app.util.BlockUserHelper
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.rsp.comment.Comment

class CommentReportUsersAction(
    private val fragment: CommentListFragment,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        UpEventHelper.reportSimpleEvent("Comment_More_ReportUsers_Click")
        BlockUserHelper.reportUser(fragment.childFragmentManager, fragment.lifecycleScope, comment.userId, "CommentList")
    }
}
