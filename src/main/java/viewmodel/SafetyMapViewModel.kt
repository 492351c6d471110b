package viewmodel

import androidx.lifecycle.viewModelScope

import app.location.CityLocator
import app.settings.LocationListCoroutine
import app.settings.LocationViewModel
import app.settings.SafetyMapSearchJob
import app.util.NewsCoroutines

import com.zaldatix.android.brivobex.model.City

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The safety map's data: the events around a point (posted to safeEvenResult, tagged with the
 * type and category asked for), the city search it inherits, the cities near a location (posted
 * to cityList) and the city last picked on the map.
 */
class SafetyMapViewModel : LocationViewModel() {

    fun fetchSafeEvents(reportType: Int, topCategory: String, zoneMode: Int, lat: Double, lng: Double) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            // The result is tagged with topCategory and reportType, which the screen matches
            // against its current choice.
            SafetyMapSearchJob(lat, lng, reportType, topCategory, zoneMode, this@SafetyMapViewModel).run()
        }
    }

    fun fetchCityByLocation(lat: Double, lng: Double) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            LocationListCoroutine(this@SafetyMapViewModel, lat, lng).invoke()
        }
    }

    suspend fun saveCity(city: City) {
        CityLocator.saveLastSelectedCity(city.cityNameAscii ?: city.cityName, city.stateNameAscii ?: city.stateName)
    }
}
