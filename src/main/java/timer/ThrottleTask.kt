package timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Runs action on the main thread, at most once per interval (intervalMs, 500 ms when null), once
 * started. name identifies the task in logs.
 */
class ThrottleTask(val name: String, private val action: () -> Unit, private val intervalMs: Long?) {
    private val handler = Handler(Looper.getMainLooper())
    private var started = false
    private var lastRun = 0L

    fun start() {
        started = true
        run()
    }

    fun run() {
        if (!started) return
        val now = SystemClock.uptimeMillis()
        if (lastRun != 0L && now - lastRun < (intervalMs ?: 500L)) return
        lastRun = now
        handler.post { action() }
    }
}
