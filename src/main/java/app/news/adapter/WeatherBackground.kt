package app.news.adapter

import app.holders.MMKVWeatherRepository

/** The background image URL for the weather (its description code), by day or night; null when none is known. */
suspend fun MMKVWeatherRepository.Companion.resolveBackground(weatherCode: String, isNight: Boolean): String? =
    getWeatherBackground(weatherCode, isNight)
