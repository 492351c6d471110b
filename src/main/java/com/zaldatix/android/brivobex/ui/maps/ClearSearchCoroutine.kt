package com.zaldatix.android.brivobex.ui.maps

import h4.n1_2

class ClearSearchCoroutine(
    private val activity: SafetyMapActivity
) {
    // Forgets the last query and empties the city list.
    suspend operator fun invoke() {
        // Clearing the stored query makes late search results fail the match check in
        // SearchCityCoroutine.
        activity.cityAdapter.query = ""
        activity.cityAdapter.e(n1_2.e)
    }
}
