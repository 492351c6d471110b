/*
 * Refreshes the weather detail screen from a WeatherInfo, but only when both its weather and that
 * weather's description are present.
 */
package com.zaldatix.android.brivobex.ui.home.weather

import com.zaldatix.android.brivobex.weather.data.WeatherInfo

suspend fun WeatherDetailUpdateCoroutine(
    weatherInfo: WeatherInfo,
    mActivity: WeatherDetailActivity,
) {
    weatherInfo.weather?.let {
        it.description?.let { description ->
            WeatherDetailActivity.refreshWeather(mActivity, description, weatherInfo.isNightBackgroundFromNet)
        }
    }
}
