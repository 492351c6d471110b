/*
 * Event that pairs an Int id with a Boolean subscription flag.
 */
package com.zaldatix.android.brivobex.core.eventbus

class ElectionSubscriptionEvent(val id: Int, val isSubscription: Boolean) {
}
