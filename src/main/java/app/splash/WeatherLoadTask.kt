/*
 * Reads the weather stored for the city CityLocator reports and posts it to the splash view
 * model's weather value.
 */
package app.splash

import app.holders.MMKVWeatherRepository
import app.location.CityLocator

class WeatherLoadTask(
    private val viewModel: SplashViewModel,
) {
    suspend fun run() {
        val location = CityLocator.getInstance().getCurrentCity()
        val repository = MMKVWeatherRepository
        val currentWeatherLocal = repository.getWeatherInfo(location)
        // postValue hands the value over without requiring the main thread.
        viewModel.weather.postValue(currentWeatherLocal)
    }
}
