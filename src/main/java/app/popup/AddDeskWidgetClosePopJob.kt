/*
 * Dismisses the tip popup only while it is showing and its activity is alive, logging any failure.
 */
package app.popup

import app.util.CrashReporter

internal fun AddDeskWidgetTipPop.dismissIfActive() {
    try {
        if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
            dismiss()
        }
    } catch (e: Throwable) {
        CrashReporter.logThrowable("dismiss:", e)
    }
}
