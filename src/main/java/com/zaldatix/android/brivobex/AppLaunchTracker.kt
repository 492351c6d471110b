package com.zaldatix.android.brivobex

import android.os.SystemClock

/**
 * Marks each time the main screen is reached by a launch or a new intent.
 */
object AppLaunchTracker {
    @JvmStatic
    var lastLaunchElapsed: Long = 0L
        private set

    @JvmStatic
    fun markLaunch() {
        lastLaunchElapsed = SystemClock.elapsedRealtime()
    }
}
