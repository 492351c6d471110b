package guard

import android.content.Context
import restriction.PushRestriction

/** Whether pushes are held back (被拦截): the app is in restricted mode, as PushRestriction says. */
object PushGuard {
    fun isBlocked(context: Context): Boolean = PushRestriction.isRestricted(context)
}
