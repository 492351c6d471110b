/*
 * After five seconds, dismisses the switch-city tip on the main thread unless its activity is
 * finishing or destroyed.
 */
package app.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SafeMapSwitchCityTipPop.delayClose() {
    delay(5000L)
    if (activity.isFinishing || activity.isDestroyed) return
    withContext(Dispatchers.Main) {
        dismiss()
    }
}
