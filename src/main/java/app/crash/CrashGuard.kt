package app.crash

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Shields the app from a part that has thrown once: handleThrowable marks the object (or class)
 * that threw, and while the guard is enabled isCrashing answers true for it, so callers skip that
 * part from then on instead of failing again. The other names are the same two checks under the
 * names callers use.
 */
object CrashGuard {

    /** Off until enabled; while off, nothing is marked and nothing counts as crashing. */
    @JvmField
    @Volatile
    var enabled: Boolean = false

    private val crashing: MutableSet<Any> = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    )

    @JvmStatic
    fun isCrashing(target: Any): Boolean = enabled && crashing.contains(target)

    @JvmStatic
    fun handleThrowable(throwable: Throwable, target: Any) {
        if (!enabled) return
        crashing.add(target)
        Log.w("CrashGuard", "${target.javaClass.name} disabled after a crash", throwable)
    }

    @JvmStatic
    fun isObjectCrashing(target: Any): Boolean = isCrashing(target)

    @JvmStatic
    fun isBlocked(target: Any): Boolean = isCrashing(target)

    @JvmStatic
    fun handle(throwable: Throwable, target: Any) = handleThrowable(throwable, target)

    @JvmStatic
    fun report(throwable: Throwable, target: Any) = handleThrowable(throwable, target)
}
