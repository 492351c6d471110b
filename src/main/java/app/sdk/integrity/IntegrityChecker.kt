/*
 * Asks a local prediction model whether a given name shows an integrity issue, reporting failures
 * to the crash guard instead of throwing them. The name goes to ModelRunner with a fixed feature
 * vector, and any label other than none counts as a detection. The two flags are public mutable
 * state that hasIntegrityIssue does not read.
 */
package app.sdk.integrity

import model.ModelRunner
import app.crash.CrashGuard

object IntegrityChecker {
    @JvmField
    var integrityReady: Boolean = false
    @JvmField
    var integrityChecksEnabled: Boolean = false

    fun hasIntegrityIssue(name: String?): Boolean {
        // A blocked checker answers false, meaning no issue, without running the model.
        if (CrashGuard.isBlocked(this)) return false
        return try {
            // A skipped or failed prediction leaves the label null, which counts as an issue.
            var detected: String? = null
            if (!CrashGuard.isBlocked(this)) {
                try {
                    // The input is one row of 30 features, all zero, so only the name varies
                    // between calls.
                    val features = FloatArray(30)
                    for (i in 0..29) {
                        features[i] = 0.0f
                    }
                    val results = ModelRunner.predict(
                        ModelRunner.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(features),
                        arrayOf<String?>(name)
                    )

                    // A null result array and a null first label both map to none, so only a
                    // thrown exception leaves detected null.
                    detected = if (results != null) {
                        results[0] ?: "none"
                    } else {
                        "none"
                    }
                } catch (e: Throwable) {
                    CrashGuard.report(e, this)
                }
            }

            detected != "none"
        } catch (e: Throwable) {
            // The outer catch returns false, so errors outside the inner try count as no issue.
            CrashGuard.report(e, this)
            false
        }
    }

}
