package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment

/**
 * One row of a comment list: a comment, one of its replies, the "more replies" link under a
 * comment, or the closing "no more" line.
 */
sealed class CommentModel {
    data class CommentMain(val comment: Comment) : CommentModel()

    data class CommentSecondary(val comment: ReplyComment) : CommentModel()

    data class CommentMoreHint(val comment: Comment) : CommentModel()

    data class CommentNoMoreHint(val hint: String) : CommentModel()
}
