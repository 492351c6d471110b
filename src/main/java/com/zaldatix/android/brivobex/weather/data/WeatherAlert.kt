package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/**
 * One weather warning for a place; start and end are epoch seconds. cacheKey (the city id) and
 * updateTime are set when it is received. It is over once its end has passed, or a day after it
 * was received when it has no end.
 */
data class WeatherAlert(
    @SerializedName("event") val event: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("sender_name") val senderName: String?,
    @SerializedName("start") val start: Long = 0,
    @SerializedName("end") val end: Long = 0,
    @SerializedName("md5") val md5: String?,
    var cacheKey: String? = null,
    var updateTime: Long = 0,
) {
    val isExpired: Boolean
        get() {
            val now = System.currentTimeMillis()
            return if (end > 0) now > end * 1000 else now - updateTime > 24 * 60 * 60 * 1000L
        }
}
