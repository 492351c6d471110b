/*
 * Sends log lines and non-fatal exceptions to Firebase Crashlytics from one shared object.
 * reportThrottled reads the shared lastReportTime, which the recordException extension and
 * RecordExceptionAction both stamp, to choose between reporting at once and reporting after a
 * short random delay through AppScopes. stackTraceToString builds the text logged with a throttled
 * report, while the tagged overloads use Log.getStackTraceString instead.
 */
package app.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Random

object CrashReporter {
    @JvmField
    var pending = false
    @JvmField
    var lastReportTime = 0L

    fun reportThrottled(tag: String, throwable: Throwable) {
        val now = System.currentTimeMillis()
        // A gap of more than 1000 ms since the last stamped report means report now; e.g. last at
        // 5000 and now 6200 gives 1200, so it reports immediately.
        if (now - lastReportTime > 1000) {
            logError(tag, throwable.stackTraceToString())
            throwable.recordException()
            return
        }

        // 距上次上报不足1秒，随机延后上报
        val reportDelayTime = Random().nextInt(50) * 10
        // nextInt(50) yields 0 to 49, so the delay is 0 to 490 ms in 10 ms steps, and the deferred
        // report does not check the window again.
        AppScopes.runAfterDelay(reportDelayTime.toLong()) {
            logError(tag, throwable.stackTraceToString())
            throwable.recordException()
        }
    }

    /**
     * Stamps lastReportTime before recording, so a reportThrottled call within the next second
     * takes the delayed path.
     */
    fun Throwable.recordException() {
        lastReportTime = System.currentTimeMillis()
        FirebaseCrashlytics.getInstance().recordException(this)
    }

    fun Throwable.stackTraceToString(): String {
        var sw: StringWriter? = null
        var pw: PrintWriter? = null
        try {
            sw = StringWriter()
            pw = PrintWriter(sw)
            printStackTrace(pw)
            // Appends each cause's trace in turn until the chain reaches a null cause.
            var throwable: Throwable? = cause
            while (throwable != null) {
                throwable.printStackTrace(pw)
                throwable = throwable.cause
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            pw?.close()
        }
        if (sw != null) {
            try {
                return sw.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached when the writer was never created or reading it failed.
        return ""
    }

    /**
     * Maps an android.util.Log priority to a one-letter label; VERBOSE and any unknown value fall
     * through to "V".
     */
    fun priorityToLabel(priority: Int): String {
        return when (priority) {
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> "V"
        }
    }

    fun logInfo(msg: String) {
        FirebaseCrashlytics.getInstance().log(priorityToLabel(Log.INFO) + ": " + msg)
    }

    fun logError(tag: String, msg: String) {
        // Lines come out as "E/tag: message" in the Crashlytics log.
        FirebaseCrashlytics.getInstance().log(priorityToLabel(Log.ERROR) + "/" + tag + ": " + msg)
    }

    /** The object under the name Java-style callers reach it by. */
    val instance: CrashReporter get() = this

    /** Logs a caught failure under the tag, with its stack trace. */
    fun logError(tag: String, e: Throwable) = logError(tag, Log.getStackTraceString(e))

    fun logThrowable(tag: String, e: Throwable) = logError(tag, e)

    fun log(msg: String) = logInfo(msg)

    /** Logs a caught failure under the tag and records it as a non-fatal report. */
    fun recordException(tag: String, e: Throwable) {
        // Unlike the extension recordException, this path leaves lastReportTime untouched, so it
        // has no effect on throttling.
        logError(tag, e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
