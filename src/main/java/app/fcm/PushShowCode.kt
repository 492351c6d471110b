package app.fcm

/**
 * Outcome codes of showing a push, reported as the "Code" value of Sum_FcmPush_ShowFail (0 means
 * shown). The original values are not known; they stay clear of FcmNotifyManager's codes.
 */
object PushShowCode {
    /** The notification could not be built. */
    const val BUILD_FAILED = 23

    /** The screen state is not the one the push asks for. */
    const val SCREEN_NOT_MATCH = 24

    /** Run just before a push is posted: trims the shade as the app does before showing pushes. */
    fun onBeforeNotify() = FcmNotifyManager.trimNotifications()
}
