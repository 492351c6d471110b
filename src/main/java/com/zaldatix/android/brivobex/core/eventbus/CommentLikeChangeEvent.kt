/*
 * Event with three Long ids, for news, comment and reply, plus a Boolean like flag.
 */
package com.zaldatix.android.brivobex.core.eventbus

class CommentLikeChangeEvent(
        val newsId: Long,
        val commentId: Long,
        val replyId: Long,
        val isLike: Boolean
) {
}
