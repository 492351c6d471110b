package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/** Background pictures for some condition codes, by day (isNight 0) or by night (1). */
data class WeatherBackground(
    @SerializedName("weather_code_list") val weatherCodeList: List<String>?,
    @SerializedName("is_night") val isNight: Int = 0,
    @SerializedName("url_list") val urlList: List<String>?,
)
