package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

import kotlin.math.roundToInt

/**
 * The temperatures of one WeatherInfo, in Fahrenheit as the server sends them; the *Des texts
 * follow the unit chosen in WeatherConst.
 */
data class WeatherMain(
    @SerializedName("temp") val temp: Float?,
    @SerializedName("feels_like") val feelsLike: Float?,
    @SerializedName("temp_min") var tempMin: Float?,
    @SerializedName("temp_max") var tempMax: Float?,
    @SerializedName("humidity") val humidity: Float?,
    @SerializedName("pressure") val pressure: Float?,
) {

    /** The temperature without unit, e.g. "72". */
    val tempDes: String
        get() = show(temp)

    val maxTempDes: String
        get() = "${show(tempMax)}°"

    val minTempDes: String
        get() = "${show(tempMin)}°"

    /** High and low, e.g. "80°/65°". */
    val rangTempDes: String
        get() = "$maxTempDes/$minTempDes"

    private fun show(f: Float?): String {
        val value = f ?: 70f
        return if (WeatherConst.weatherUnitF == WeatherConst.UNIT_FAHRENHEIT) {
            value.roundToInt().toString()
        } else {
            ((value - 32) * 5 / 9.0).roundToInt().toString()
        }
    }
}
