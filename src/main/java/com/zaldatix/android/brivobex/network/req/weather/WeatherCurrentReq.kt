/*
 * Holds a place name with decimal latitude and longitude for current weather.
 */
package com.zaldatix.android.brivobex.network.req.weather

data class WeatherCurrentReq(
    val name: String,
    val lat: Double,
    val lon: Double,
)
