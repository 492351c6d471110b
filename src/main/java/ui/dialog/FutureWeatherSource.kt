package ui.dialog

import app.holders.MMKVWeatherRepository
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.weather.data.WeatherInfo

/** The coming days' weather of the city (one entry a day), for the future-weather dialog's rows. */
suspend fun MMKVWeatherRepository.Companion.fetchWeatherList(city: City): List<WeatherInfo> = getNextWeather(city)
