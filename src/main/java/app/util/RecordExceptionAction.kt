/*
 * Deferred action that stamps CrashReporter.lastReportTime and then records the held throwable to
 * Crashlytics when invoked.
 */
package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

class RecordExceptionAction(private val throwable: Throwable) : () -> Unit {
    override fun invoke() {
        CrashReporter.lastReportTime = System.currentTimeMillis()
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
