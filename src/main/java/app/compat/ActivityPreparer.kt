package app.compat

import android.app.Activity
import android.graphics.Color
import android.os.Build

/**
 * Window setup of the screens that pop up over the lock screen, done before their views exist.
 */
object ActivityPreparer {
    /** Shows the activity over the lock screen and turns the screen on (API 27+ form). */
    fun prepare(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)
        }
    }

    /** Lets the pop-up's own background show under a transparent status bar. */
    fun afterPrepare(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
