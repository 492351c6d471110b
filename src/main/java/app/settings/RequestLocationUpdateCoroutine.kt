/*
 * Fills the view model's popular cities from the device's located city, or with default cities on
 * a locate error or after five seconds. The locator callbacks and the timeout share the resolved
 * flag, so only the first of them to finish sets the list. None of them sets it once the activity
 * is finishing or destroyed.
 */
package app.settings

import android.app.Activity
import app.location.CityLocator
import app.location.RegionHelper
import com.zaldatix.android.brivobex.model.City
import kotlinx.coroutines.delay

public class RequestLocationUpdateCoroutine(
    private val activity: Activity,
    private val viewModel: LocationViewModel
) {

    public suspend fun invoke() {
        // Set once the first of: located city, error, or timeout
        var resolved = false
        val cityLocator = CityLocator
        cityLocator.locate(
            this@RequestLocationUpdateCoroutine.activity,
            false,
            object : CityLocator.LocationResultListener {
                override fun onLocationFound(success: Boolean, city: City) {
                    if (!activity.isFinishing && !activity.isDestroyed &&
                        !resolved
                    ) {
                        resolved = true
                        // The found city's name, state, coordinates and service id go to the
                        // region helper, and its result becomes the list.
                        viewModel.popularCities.setValue(
                            RegionHelper.getCityList(
                                city.cityName,
                                city.stateName,
                                city.lng,
                                city.lat,
                                city.serviceCityId
                            )
                        )
                    }
                }

                override fun onError(code: Int, msg: String) {
                    if (!activity.isFinishing && !activity.isDestroyed &&
                        !resolved
                    ) {
                        resolved = true
                        viewModel.popularCities
                            .setValue(RegionHelper.getDefaultCities())
                    }
                }

                // City changes are ignored, because only the first result counts.
                override fun onCityChanged(city1: City, city2: City) {
                }
            }
        )
        // invoke returns only after this wait, even when a callback has already resolved the list.
        delay(5000L)
        if (!activity.isFinishing && !activity.isDestroyed &&
            !resolved
        ) {
            resolved = true
            viewModel.popularCities.setValue(RegionHelper.getDefaultCities())
        }
    }
}
