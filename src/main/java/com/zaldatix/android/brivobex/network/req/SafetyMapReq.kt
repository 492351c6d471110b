package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * Safety events within radius (km) of a point, for the named city.
 */
data class SafetyMapReq(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double,
    @SerializedName("radius") val radius: Int,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("city_id") val cityId: Int
)
