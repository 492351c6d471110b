package com.zaldatix.android.brivobex.ui.settings

import com.zaldatix.android.brivobex.model.City
import androidx.paging.PagingData

class LocationCitiesLoader(
    private val activity: LocationActivity,
    private val cities: ArrayList<City>
) {
    /**
     * Wraps the whole cities list in one page and submits it in one call.
     */
    suspend fun load() {
        activity.cityListAdapter.submitData(PagingData.from(cities))
    }
}
