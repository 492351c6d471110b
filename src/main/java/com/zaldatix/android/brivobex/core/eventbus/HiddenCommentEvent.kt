/*
 * Event that names a comment by its Long news, comment and reply ids.
 */
package com.zaldatix.android.brivobex.core.eventbus

class HiddenCommentEvent(val newsId: Long,
                         val commentId:Long,
                         val replyId: Long) {

}
