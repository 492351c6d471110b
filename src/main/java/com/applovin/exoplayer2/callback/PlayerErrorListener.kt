/*
 * One object serves two callback roles, with target and payload cast to different types in each.
 * invoke sends type 0 down its first branch, and every other value goes to AnalyticsCollector.S
 * with a String payload. onError treats target as a CityLocator and payload as its result
 * listener. It then reports the error to that listener through the locator.
 */
package com.applovin.exoplayer2.callback

import app.location.CityLocator
import com.applovin.exoplayer2.callback.a_2
import com.applovin.exoplayer2.callback.b_2
import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import errors.ErrorCode
import errors.ErrorListener

class PlayerErrorListener(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val type: Int
) : p_2.a_2,
    ListenerSet.Event<Any>, ErrorListener {

    override fun invoke(listener: Any) {
        when (type) {
            0 -> a_2.V(target as b_2.a_2, payload as ac_2, listener as b_2)
            else -> AnalyticsCollector.S(
                target as AnalyticsListener.EventTime,
                payload as String,
                listener as AnalyticsListener
            )
        }
    }

    override fun onError(error: ErrorCode) {
        val locator = target as CityLocator
        val listener = payload as CityLocator.LocationResultListener
        // The fixed code -2 goes along with the error's string form as the message.
        locator.dispatchError(listener, -2, error.toString())
    }

}
