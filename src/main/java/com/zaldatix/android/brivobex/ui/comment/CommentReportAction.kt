package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import ui.dialog.ReportCommentDialog

class CommentReportAction(private val fragment: CommentListFragment, private val comment: Comment) : () -> Unit {
    override fun invoke() {
        // Reports this comment under the fragment's news id and object type; reply id 0 marks the
        // comment itself.
        ReportCommentDialog(
            objType = fragment.newsObjType,
            newsId = fragment.newsId,
            commentId = comment.id,
            authorId = 0,
        ).showDialog(fragment.childFragmentManager)
    }
}
