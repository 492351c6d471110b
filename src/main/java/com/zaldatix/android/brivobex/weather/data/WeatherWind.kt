package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/** Wind speed in m/s and direction in degrees. */
data class WeatherWind(
    @SerializedName("speed") val speed: Float?,
    @SerializedName("deg") val deg: Int?,
)
