/*
 * Forwards a chosen city to CityLocator.selectCity with the flags true and false; a null selection
 * is ignored.
 */
package app.settings

import app.location.CityLocator
import com.zaldatix.android.brivobex.model.City

internal object CitySelectHandler : Function1<City?, Unit> {

    override operator fun invoke(city: City?) {
        if (city != null) {
            CityLocator.selectCity(city, true, false)
        }
    }
}
