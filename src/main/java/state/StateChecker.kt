package state

import com.zaldatix.android.brivobex.NewsApplication
import restriction.PushRestriction

/** App-wide state checks the lifecycle listener makes before showing pushes. */
object StateChecker {
    /** Restricted mode, as PushRestriction reads it. */
    fun isRestricted(): Boolean = PushRestriction.isRestricted(NewsApplication.instance)
}
