/*
 * Puts one page of city search results into the list adapter and shows the list.
 */
package com.zaldatix.android.brivobex.ui.maps

import android.view.View
import androidx.paging.PagingData
import com.zaldatix.android.brivobex.model.City

class SearchCityCoroutine(
    private val activity: SafetyMapActivity
) {
    // Only shows results that still belong to the current query.
    suspend operator fun invoke(data: PagingData<City>) {
        val query = activity.binding.inputCityKey.text.toString().trim()
        // The box text is trimmed before the check, so " paris " matches a stored query "paris".
        // An empty box drops the results.
        if (query.isNotEmpty() && query == activity.cityAdapter.query) {
            activity.binding.rvCityList.visibility = View.VISIBLE
            activity.cityAdapter.submitData(data)
        }
    }
}
