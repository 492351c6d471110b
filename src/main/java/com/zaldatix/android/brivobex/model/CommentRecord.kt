package com.zaldatix.android.brivobex.model

/**
 * What the user did to a comment or reply (row of comment_record): recommendId is the comment,
 * replyId the reply (0 for the comment itself); show 0 hides it, like 1 marks it liked.
 */
data class CommentRecord(
    val newsId: Long,
    val recommendId: Long,
    val replyId: Long,
    val show: Int = 1,
    val like: Int = 0
) {
    val commentId: Long
        get() = recommendId

    val isLike: Boolean
        get() = like == 1

    val isHide: Boolean
        get() = show == 0
}
