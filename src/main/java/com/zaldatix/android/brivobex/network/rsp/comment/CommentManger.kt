package com.zaldatix.android.brivobex.network.rsp.comment

import com.zaldatix.android.brivobex.model.CommentRecord

/**
 * Applies the locally stored hide and like records of a news item to comments from the server.
 */
object CommentManger {

    /**
     * A local like marks the comment liked. Returns false when the user hid the comment.
     */
    fun markCommentLikeIsShow(comment: Comment, records: List<CommentRecord>): Boolean {
        val record = records.firstOrNull { it.commentId == comment.id && it.replyId == 0L }
            ?: return true
        if (record.isLike) {
            comment.like = 1
        }
        return !record.isHide
    }

    /**
     * The same for a reply shown under its comment; reply records are keyed by the reply id.
     */
    fun markCommentReplyLikeIsShow(reply: ReplyComment, records: List<CommentRecord>): Boolean {
        val record = records.firstOrNull { it.replyId == reply.id } ?: return true
        if (record.isLike) {
            reply.like = 1
        }
        return !record.isHide
    }
}
