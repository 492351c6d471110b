package com.zaldatix.android.brivobex.ui.maps

import androidx.paging.PagingData

class ClearSearchCoroutine(
    private val activity: SafetyMapActivity
) {
    // Forgets the last query and empties the city list.
    suspend operator fun invoke() {
        // Clearing the stored query makes late search results fail the match check in
        // SearchCityCoroutine.
        activity.cityAdapter.query = ""
        activity.cityAdapter.submitData(PagingData.empty())
    }
}
