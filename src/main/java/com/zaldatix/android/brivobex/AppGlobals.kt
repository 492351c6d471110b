package com.zaldatix.android.brivobex

/**
 * Process-wide flags shared between the splash screen and the screens it opens.
 */
object AppGlobals {
    /** Set while a permission dialog started from the splash is waiting for the user. */
    @JvmField
    var permissionRequesting = false

    /** False when the current launch came from a push notification. */
    @JvmField
    var notFromPush = true

    /** News id handed over by a home-screen widget launch; 0 when none. */
    @JvmField
    var widgetNewsId = 0L

    /** Set when the app restarts itself to switch between day and night themes. */
    @JvmField
    var isDayNightRestart = false
}
