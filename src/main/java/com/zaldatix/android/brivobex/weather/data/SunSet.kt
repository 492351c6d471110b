package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/** Sunrise and sunset in epoch seconds; 0 when the server has none. */
data class SunSet(
    @SerializedName("sunrise") val sunrise: Long = 0,
    @SerializedName("sunset") val sunset: Long = 0,
)
