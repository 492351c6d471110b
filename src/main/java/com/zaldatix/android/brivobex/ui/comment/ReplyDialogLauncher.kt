/*
 * A no-argument action that opens the report dialog for one reply. It passes the activity's object
 * type and news id together with the reply's parent comment id and its own id.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import ui.dialog.ReportCommentDialog

class ReplyDialogLauncher(
    private val activity: RepliesListActivity,
    private val reply: Any
) : () -> Unit {
    override fun invoke() {
        // The cast throws if reply is not a ReplyComment; after it, reply is smart-cast.
        reply as ReplyComment
        ReportCommentDialog(
            activity.objType,
            activity.newsId,
            reply.commentId,
            reply.id
        ).showDialog(activity.supportFragmentManager)
    }
}
