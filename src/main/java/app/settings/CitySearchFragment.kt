/*
 * A shared click handler that, for any view, sends a location event with -1 and an empty string.
 */
package app.settings

import android.view.View
import app.location.CityLocator

class CitySearchFragment : (View) -> Unit {

    companion object {
        val instance = CitySearchFragment()
    }

    override fun invoke(view: View) {
        CityLocator.instance.sendLocationEvent(-1, "")
    }
}
