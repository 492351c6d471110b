package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/** The reply of /api/weather/bgImgList; kept for a day after updateTime. */
data class WeatherBackgroundRsp(
    @SerializedName("list") val list: List<WeatherBackground>?,
    var updateTime: Long = 0,
) {
    val isExpired: Boolean
        get() = System.currentTimeMillis() - updateTime > 24 * 60 * 60 * 1000L
}
