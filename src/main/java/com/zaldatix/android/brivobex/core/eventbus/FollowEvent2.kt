/*
 * Event that carries no payload, so only its type carries meaning.
 */
package com.zaldatix.android.brivobex.core.eventbus

class FollowEvent2() {
}
