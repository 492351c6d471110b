/*
 * A stateless callback, shared through one companion instance, that passes a picked city to
 * CityLocator.setCurrentCity and ignores null selections.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.model.City
import app.location.CityLocator

class CitySaveAction : Function1<City?, Unit> {
    override fun invoke(city: City?) {
        if (city != null) {
            CityLocator.setCurrentCity(city, true, false)
        }
    }

    companion object {
        val INSTANCE: CitySaveAction = CitySaveAction()
    }
}
