/*
 * Click handler that ignores the clicked view and always calls CityLocator.updateStatus with fixed
 * arguments.
 */
package app.settings

import android.view.View
import app.location.CityLocator

internal object ClearSettingClickHandler : Function1<View, Unit> {

    override operator fun invoke(it: View) {
        CityLocator.updateStatus(-1, "")
    }
}
