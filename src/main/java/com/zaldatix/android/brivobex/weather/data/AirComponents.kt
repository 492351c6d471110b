package com.zaldatix.android.brivobex.weather.data

import com.google.gson.annotations.SerializedName

/**
 * Air quality of one WeatherInfo: the index class (1..5) and the fine particle concentration in
 * µg/m³.
 */
data class AirComponents(
    @SerializedName("aqi") val aqi: Int?,
    @SerializedName("pm2_5") val pm25: Float?,
) {

    /**
     * The US air quality index from pm2_5, by linear interpolation over the EPA breakpoints. With
     * no pm2_5 the index class stands in, taken at the top of its band.
     */
    fun changePmToAqi(): Float {
        val pm = pm25 ?: return when (aqi) {
            null -> 0f
            1 -> 50f
            2 -> 100f
            3 -> 150f
            4 -> 200f
            else -> 300f
        }
        val table = arrayOf(
            floatArrayOf(0f, 12f, 0f, 50f),
            floatArrayOf(12.1f, 35.4f, 51f, 100f),
            floatArrayOf(35.5f, 55.4f, 101f, 150f),
            floatArrayOf(55.5f, 150.4f, 151f, 200f),
            floatArrayOf(150.5f, 250.4f, 201f, 300f),
            floatArrayOf(250.5f, 500.4f, 301f, 500f),
        )
        for (row in table) {
            if (pm <= row[1]) {
                val low = maxOf(pm, row[0])
                return (row[3] - row[2]) / (row[1] - row[0]) * (low - row[0]) + row[2]
            }
        }
        return 500f
    }
}
