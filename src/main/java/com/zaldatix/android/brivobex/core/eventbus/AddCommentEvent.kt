/*
 * Event that wraps one Comment object as its only payload.
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.network.rsp.comment.Comment

class AddCommentEvent(val commentInfo: Comment) {

}
