/*
 * Passes a non-null city to CityLocator.instance.selectCity with flags true and false; a null city
 * does nothing.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.location.CityLocator
import com.zaldatix.android.brivobex.model.City

/**
 * Selects the given city, if any.
 */
object CityClickHandler : Function1<City?, Unit> {
    override fun invoke(city: City?) {
        city?.let { CityLocator.instance.selectCity(it, true, false) }
    }
}
