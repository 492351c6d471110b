package com.zaldatix.android.brivobex.ui.comment

import ui.dialog.ReportCommentDialog

class RepliesReportAction(private val activity: RepliesListActivity) : () -> Unit {

    override fun invoke() {
        // Uses the activity's own commentId and objType; reply id 0 marks the comment itself.
        ReportCommentDialog(
            objType = activity.objType,
            newsId = activity.newsId,
            commentId = activity.commentId,
            authorId = 0,
        ).showDialog(activity.supportFragmentManager)
    }

}
