package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/** The reply of /api/weather/alerts. */
data class WeatherAlertRsp(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("alerts") val alerts: List<WeatherAlert>?,
)
