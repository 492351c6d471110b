/*
 * Suspending wrapper that asks the desk widget helper to refresh all widgets, passing true.
 */
package app.weather.detail

import widget.DeskWidgetHelper

class RefreshOnUnitChangeCoroutine {

    suspend fun run() {
        DeskWidgetHelper.refreshWidgets(true)
    }
}
