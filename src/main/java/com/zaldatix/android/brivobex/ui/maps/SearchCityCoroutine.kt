package com.zaldatix.android.brivobex.ui.maps

import android.view.View
import h4.n1_2

class SearchCityCoroutine(
    private val activity: SafetyMapActivity
) {
    // Only shows results that still belong to the current query.
    suspend operator fun invoke(data: n1_2) {
        val query = activity.binding.searchInput.text.toString().trim()
        // Blank input, or a query changed since the request, leaves the list untouched, so stale
        // results are dropped.
        if (query.isNotEmpty() && query == activity.cityAdapter.query) {
            activity.binding.rvCityList.visibility = View.VISIBLE
            activity.cityAdapter.e(data)
        }
    }
}
