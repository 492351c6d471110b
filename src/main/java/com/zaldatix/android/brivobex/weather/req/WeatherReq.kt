/*
 * Holds one location for a weather request, with Gson field names, and answers two questions about
 * it: whether a coordinate is close enough to count as the same place, and whether the entry is
 * over a week old.
 */
package com.zaldatix.android.brivobex.weather.req

import com.google.gson.annotations.SerializedName

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

data class WeatherReq(
    @SerializedName("city_id")
    var cityId: String = "",
    @SerializedName("name")
    val name: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("location_version")
    var version: Int = 0,
    @SerializedName("location_id")
    var id: Int = 0,
) {

    /**
     * This is declared in the class body, not the constructor, so the data class equals, hashCode
     * and copy leave it out, and each copy gets a fresh timestamp.
     */
    var updateTime = System.currentTimeMillis()

    /**
     * 经纬度在1公里内则认为在同一水平
     */
    fun matchDistance(lat: Double?, lon: Double?): Boolean {
        // A missing coordinate on either side means no match. Identical coordinates match without
        // the haversine math.
        if (this@WeatherReq.lat == null) return false
        if (this@WeatherReq.lon == null) return false
        if (lat == null) return false
        if (lon == null) return false
        if (lat == this@WeatherReq.lat && lon == this@WeatherReq.lon) return true
        val r = 6371 // 地球半径
        val phi1 = Math.toRadians(this@WeatherReq.lat - lat)
        val longitude1 = Math.toRadians(this@WeatherReq.lon - lon)
        // This is the haversine distance in kilometers. A latitude difference of 0.009° gives
        // about 1.0007 km, which fails the strict under-1 km test.
        val haversine = sin(phi1 / 2).pow(2.0) + cos(Math.toRadians(lat)) * cos(Math.toRadians(this@WeatherReq.lat)) * sin(longitude1 / 2).pow(2.0)
        val centralAngle = 2 * atan2(sqrt(haversine), sqrt(1 - haversine))
        val visibleDistance = 1.0 //kilometers
        return (r * centralAngle) < visibleDistance
    }

    /**
     * Seven days is 604,800,000 ms, which fits in an Int.
     */
    val isExpired: Boolean
        get() = (System.currentTimeMillis() - updateTime) > 7 * 24 * 60 * 60 * 1000
}
