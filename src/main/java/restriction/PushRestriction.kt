package restriction

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/** Whether the user put the app in restricted (background-restricted) mode, where pushes stay off. */
object PushRestriction {
    fun isRestricted(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.isBackgroundRestricted ?: false
    }
}
