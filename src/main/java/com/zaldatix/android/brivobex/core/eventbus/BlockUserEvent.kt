/*
 * Event that carries a Long user id, while the media ids in BlockMediaEvent are Int.
 */
package com.zaldatix.android.brivobex.core.eventbus

class BlockUserEvent(val userId: Long) {
}
