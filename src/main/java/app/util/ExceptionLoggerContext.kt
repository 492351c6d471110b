package app.util

import kotlin.coroutines.CoroutineContext

/**
 * The app's coroutine exception logger (AppScopes.exceptionLogger) as an object: it can be added
 * to a dispatcher, `withContext(ExceptionLogger + Dispatchers.Main)`, and logs caught failures
 * the same throttled way.
 */
object ExceptionLogger : CoroutineContext by AppScopes.exceptionLogger {
    fun handleThrottled(tag: String, e: Throwable) = CrashReporter.reportThrottled(tag, e)
}
