/*
 * Saves a picked city through CityLocator, then shows the fragment's location guide.
 */
package app.home

import app.location.CityLocator
import com.zaldatix.android.brivobex.model.City

internal class CityPickedHandler(private val fragment: CitySearchFragment) : (City?) -> Unit {

    override fun invoke(city: City?) {
        // A null pick saves nothing and shows no guide.
        city?.let {
            CityLocator.saveCity(city, true, false)
            fragment.showLocationGuide()
        }
    }
}
