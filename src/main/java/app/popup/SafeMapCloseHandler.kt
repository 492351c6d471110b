/*
 * Click handler that runs the tip's onClick callback, if set, then dismisses it.
 */
package app.popup

import android.view.View

class SafeMapCloseHandler(private val popup: SafeMapSwitchCityTipPop) : (View) -> Unit {

    override fun invoke(it: View) {
        popup.onClick?.invoke()
        popup.dismiss()
    }
}
