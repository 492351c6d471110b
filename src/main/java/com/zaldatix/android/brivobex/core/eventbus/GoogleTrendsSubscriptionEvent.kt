/*
 * Event that carries one Boolean subscription flag.
 */
package com.zaldatix.android.brivobex.core.eventbus

class GoogleTrendsSubscriptionEvent(val isSubscription: Boolean) {
}
