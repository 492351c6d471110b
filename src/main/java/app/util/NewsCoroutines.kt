package app.util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit

/**
 * The app's coroutine scopes, and the handler that logs uncaught coroutine failures (throttled
 * through CrashReporter): the object itself is that handler, so callers add it to a context
 * (Dispatchers.IO + NewsCoroutines); it also goes under the names below.
 */
object NewsCoroutines : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashReporter.reportThrottled("NewsCoroutineError", exception)
    }

    val exceptionLogger: CoroutineExceptionHandler get() = this
    val DEFAULT_EXCEPTION_LOGGER: CoroutineExceptionHandler get() = exceptionLogger
    val exceptionHandler: CoroutineExceptionHandler get() = exceptionLogger
    val loggingExceptionHandler: CoroutineExceptionHandler get() = exceptionLogger
    val commonExceptionHandler: CoroutineExceptionHandler get() = exceptionLogger
    val launchContext: CoroutineContext get() = exceptionLogger

    /** Main-thread scope that outlives every screen; a failed child does not cancel the others. */
    val mainScope: CoroutineScope = AppScopes.mainScope
    val scope: CoroutineScope get() = mainScope
    val appScope: CoroutineScope get() = mainScope

    /** IO scope for background work that outlives every screen. */
    val ioScope: CoroutineScope = AppScopes.ioScope
    val io: CoroutineScope get() = ioScope

    /**
     * Runs onEnd after delay ms on the main thread; a delay of zero or less runs it at once on the
     * calling thread.
     */
    fun runAfterDelay(delay: Long, onEnd: () -> Unit) {
        if (delay <= 0L) {
            try {
                onEnd()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return
        }
        mainScope.launch {
            delay(delay)
            onEnd()
        }
    }

    /**
     * Which day of use this is, counting the day of the first open ("first_open_app_time") as day
     * 1; 0 when the first open time is unknown.
     */
    fun getActiveDayCount(): Int {
        val firstOpen = try {
            MMKV.defaultMMKV().decodeLong("first_open_app_time", 0L)
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (firstOpen <= 0L) return 0
        val elapsed = System.currentTimeMillis() - firstOpen
        if (elapsed < 0L) return 1
        return (TimeUnit.MILLISECONDS.toDays(elapsed) + 1).toInt()
    }

}

/** The app's coroutine exception handler (NewsCoroutines.exceptionLogger). */
val coroutineExceptionHandler: CoroutineExceptionHandler get() = NewsCoroutines.exceptionLogger

/** The app-wide scope (NewsCoroutines.appScope). */
val appScope: CoroutineScope get() = NewsCoroutines.appScope
