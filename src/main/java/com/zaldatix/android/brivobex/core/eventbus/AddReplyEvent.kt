/*
 * Event that carries one ReplyComment value, exposed read-only as replyInfo.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment

class AddReplyEvent(val replyInfo: ReplyComment) {
}
