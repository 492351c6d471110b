/*
 * Fetches the city list for one latitude and longitude through the retry holder and posts it to
 * the view model's city list.
 */
package app.settings

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.req.LocationReq

public class LocationListCoroutine(
    private val viewModel: LocationViewModel,
    private val latitude: Double,
    private val longitude: Double
) {
    public suspend fun invoke() {
        val result = RetryStateHolder.instance.executeWithConfig {
            getCityLocationList(LocationReq(latitude, longitude))
        }
        val data = result.data?.data
        // Both a thrown exception and a missing list fall back to an empty list, so observers get
        // a value either way.
        if (result.exception == null && data?.list != null) {
            val cities = data.list as ArrayList<City>
            cities.toString()
            viewModel.cityList.postValue(cities)
        } else {
            viewModel.cityList.postValue(ArrayList())
        }
    }
}
