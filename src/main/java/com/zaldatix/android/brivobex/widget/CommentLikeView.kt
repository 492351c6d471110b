package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.comment.CommentLikeHelper
import app.ui.task.BaseCommentView
import com.zaldatix.android.brivobex.network.rsp.comment.Comment

class CommentLikeView : BaseCommentView {
    var comment: Comment? = null
    var position = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun refreshLikeState() {
        comment?.let {
            // Passes the toggled value, so each call flips isLike for the comment at position.
            CommentLikeHelper.updateCommentLikeStatus(position, it, !it.isLike)
        }
    }

    override fun isLiked(): Boolean {
        return comment?.isLike == true
    }

    override fun getLikeCount(): Int {
        return comment?.likeCount ?: 0
    }

    /** The value the like request sends as its type (held in position), as the comment list sets it. */
    var sourceType: Int
        get() = position
        set(value) {
            position = value
        }

    /** Setters in the call form the comment list uses. */
    @JvmName("setOnActionCommentClick")
    fun setOnActionComment(listener: (View) -> Unit) {
        onActionComment = listener
    }

    @JvmName("setOnActionMenuClick")
    fun setOnActionMenu(listener: (View) -> Unit) {
        onActionMenu = listener
    }
}
