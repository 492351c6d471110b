/*
 * Holds the same name and coordinate fields as the current-weather request, for details.
 */
package com.zaldatix.android.brivobex.network.req.weather

data class WeatherDetailReq(
    val name: String,
    val lat: Double,
    val lon: Double
)
