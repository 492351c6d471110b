package com.zaldatix.android.brivobex.ui.push

import app.holders.MMKVWeatherRepository
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.weather.data.WeatherAlert
import com.zaldatix.android.brivobex.weather.data.WeatherInfo

/** The weather push screen's data, from the weather repository (cache first, then the server). */
suspend fun MMKVWeatherRepository.Companion.fetchCurrentWeather(city: City): WeatherInfo? = getWeatherForCity(city)

suspend fun MMKVWeatherRepository.Companion.fetchAlert(): WeatherAlert? = getWeatherAlert()

/** Today's entries, at most seven (the hourly strip of the today push). */
suspend fun MMKVWeatherRepository.Companion.fetchWeatherList(city: City): List<WeatherInfo> = getPushTodayWeather(city)

/** The coming days (the daily rows of the forecast push). */
suspend fun MMKVWeatherRepository.Companion.fetchHourlyWeather(city: City): List<WeatherInfo> = getPushNextWeather(city, "Local")
