/*
 * One city's event record with time range, category, text count and coordinates; only postalCode
 * has a default, an empty string.
 */
package com.zaldatix.android.brivobex.model

data class SafeEventModel(
    val cityId: String,
    val country: String,
    val adminName: String,
    val cityName: String,
    val timezone: String,
    val postalCode: String = "",
    val beginTime: Long,
    val endTime: Long,
    val category: String,
    val count: String,
    val lat: Double,
    val lng: Double,
    val level: Int
)
