/*
 * Event that identifies a comment by three Long ids: news, comment and reply.
 */
package com.zaldatix.android.brivobex.core.eventbus

class DelCommentEvent(val newsId: Long,
                      val commentId: Long,
                      val replyId: Long) {

}
