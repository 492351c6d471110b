/*
 * Looks up weather for the city CityLocator reports as current, labelled "Local".
 */
package widget

import app.location.CityLocator
import app.holders.MMKVWeatherRepository

suspend fun awaitWeather() =
    MMKVWeatherRepository.getWeatherForCity2(
        CityLocator.currentCity(), "Local"
    )
