package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/** A position to look the city up by. */
data class LocationReq(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double
)
