package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/** The reply of /api/weather/v2/detail. */
data class WeatherDetailRsp(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("detail") val detail: WeatherDetail?,
)
