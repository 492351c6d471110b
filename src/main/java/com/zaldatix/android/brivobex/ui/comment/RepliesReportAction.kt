package com.zaldatix.android.brivobex.ui.comment

import ui.dialog.ReportCommentDialog

class RepliesReportAction(private val activity: RepliesListActivity) : () -> Unit {

    override fun invoke() {
        // Uses the activity's own commentId and objType; user id is always 0.
        ReportCommentDialog(
            restrictFrom = activity.objType,
            newsId = activity.newsId,
            commentId = activity.commentId,
            userId = 0,
        ).showDialog(activity.supportFragmentManager)
    }

}
