package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import ui.dialog.ReportCommentDialog

class CommentReportAction(private val fragment: CommentListFragment, private val comment: Comment) : () -> Unit {
    override fun invoke() {
        // Reports this comment under the fragment's news id and object type; user id is always 0.
        ReportCommentDialog(
            restrictFrom = fragment.newsObjType,
            newsId = fragment.newsId,
            commentId = comment.id,
            userId = 0,
        ).showDialog(fragment.childFragmentManager)
    }
}
