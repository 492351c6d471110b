/*
 * Event with an Int media id, a follow flag and an Int from code, where FollowEventKt declares
 * constants named FOLLOW_FROM for the from code.
 */
package com.zaldatix.android.brivobex.core.eventbus

class FollowEvent(val mediaId: Int, val isFollow: Boolean, val from: Int) {
}
