/*
 * Dismisses a RecommendNewsSmallPop only while it is showing and its activity is alive, logging
 * any failure.
 */
package app.popup

import app.util.CrashReporter

internal class ClosePopTask(private val pop: RecommendNewsSmallPop) {
    fun execute() {
        try {
            if (!pop.getActivity().isFinishing && !pop.getActivity().isDestroyed && pop.isShowing) {
                pop.dismiss()
            }
        } catch (e: Throwable) {
            CrashReporter.instance.logError("dismiss:", e)
        }

    }
}
