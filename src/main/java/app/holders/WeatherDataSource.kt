package app.holders

import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.weather.data.WeatherInfo

/**
 * The weather of one city for the home header, by City or by service city id, through
 * MMKVWeatherRepository (cache first, then a request).
 */
object WeatherDataSource {
    suspend fun getWeatherInfo(city: City): WeatherInfo? = MMKVWeatherRepository.getWeatherForCity(city)

    suspend fun getWeatherList(city: City): List<WeatherInfo> = MMKVWeatherRepository.getTodayWeather(city)

    suspend fun getWeatherById(cityId: String): WeatherInfo? =
        MMKVWeatherRepository.getWeather(cityId, null, null, null, "Local")?.current

    suspend fun getWeatherListById(cityId: String, name: String?, lat: Double?, lon: Double?): List<WeatherInfo> =
        ArrayList(MMKVWeatherRepository.getWeather(cityId, name, lat, lon, "Local")?.todayList ?: ArrayList())
}
