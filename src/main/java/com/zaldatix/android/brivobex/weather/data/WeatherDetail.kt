package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/**
 * The weather of one place: now, the hours of today and the next days. cacheKey (the city id) and
 * updateTime are set when it is received; it is stale an hour later.
 */
data class WeatherDetail(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("timezone") val timezone: Int = 0,
    @SerializedName("current") val current: WeatherInfo?,
    @SerializedName("today_list") val todayList: List<WeatherInfo>?,
    @SerializedName("next_list") val nextList: List<WeatherInfo>?,
    var cacheKey: String? = null,
    var updateTime: Long = 0,
) {
    val isExpired: Boolean
        get() = System.currentTimeMillis() - updateTime > 60 * 60 * 1000L
}
