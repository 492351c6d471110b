/*
 * Wraps the given cities in a fixed PagingData and submits it to the fragment's adapter, which
 * replaces the list it was showing.
 */
package app.home

import com.zaldatix.android.brivobex.model.City
import androidx.paging.PagingData

class CitySearchSaveJob constructor(
    private val fragment: CitySearchFragment,
    private val cities: ArrayList<City>
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.adapter.submitData(PagingData.from(cities))
    }
}
