/*
 * Refreshes the desk widgets and asks them to update their time too.
 */
package app.splash

import widget.DeskWidgetHelper

class StartMainActivityTask {
    suspend fun run() {
        DeskWidgetHelper.refreshWidgets(needUpdateTime = true)
    }
}
