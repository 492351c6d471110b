package com.zaldatix.android.brivobex.ui.settings

import com.zaldatix.android.brivobex.model.City
import h4.CityResult

class LocationCitiesLoader(
    private val activity: LocationActivity,
    private val cities: ArrayList<City>
) {
    /**
     * Wraps the whole cities list with CityResult.create and submits it in one call.
     */
    suspend fun load() {
        activity.cityListAdapter.submit(CityResult.create(cities))
    }
}
