/*
 * Event that pairs a Long news id with an Int comment count.
 */
package com.zaldatix.android.brivobex.core.eventbus

class CommentListActivityUpdateCommentCountEvent(val newsId: Long,
                                                 val commentCount: Int) {
}
