/*
 * Opens ReportCommentDialog for one reply through the fragment's child fragment manager, passing
 * the fragment's news type and id, the reply's parent comment id and the reply's own id.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import ui.dialog.ReportCommentDialog

class ReportReplyAction(
        private val fragment: CommentListFragment,
        private val reply: ReplyComment
) : () -> Unit {

    override fun invoke() {
        ReportCommentDialog(
                fragment.newsObjType,
                fragment.newsId,
                reply.commentId,
                reply.id
        ).showDialog(fragment.childFragmentManager)
    }
}
