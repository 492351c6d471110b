/*
 * Applies a non-null picked city through CityLocator with flags true and false; null is ignored.
 */
package app.base

import com.zaldatix.android.brivobex.model.City
import app.location.CityLocator

object CityHandler : (City?) -> Unit {
    override fun invoke(city: City?) { if (city != null) CityLocator.setCity(city, true, false) }
}
