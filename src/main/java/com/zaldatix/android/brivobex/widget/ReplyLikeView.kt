/*
 * Backs a like control with the ReplyComment in comment: the liked flag and count fall back to
 * false and 0 while comment is null.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import app.comment.CommentLikeHelper
import app.ui.task.BaseCommentView

class ReplyLikeView(context: Context, attrs: AttributeSet?): BaseCommentView(context, attrs, 0) {

    var comment: ReplyComment? = null
    var type = 0

    /**
     * Commits the opposite of the current isLike with this view's type, so each call requests a
     * toggle; it does nothing while comment is null.
     */
    override fun refreshLikeState() {
        comment?.let { comment ->
            CommentLikeHelper.commit(comment, type, !comment.isLike)
        }
    }

    override fun isLiked(): Boolean {
        return comment?.isLike ?: false
    }

    override fun getLikeCount(): Int {
        return comment?.likeCount ?: 0
    }

    /** The list position of the reply this view shows (set by the reply holder). */
    var position = 0
}
