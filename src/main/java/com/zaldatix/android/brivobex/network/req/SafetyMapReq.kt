package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * Safety events around a point: reportType is the time range (1 yesterday, 2 seven days, 3 thirty
 * days), topCategory the event type ("all" for every type), zoneMode the area (1 city, 2 state).
 */
data class SafetyMapReq(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double,
    @SerializedName("report_type") val reportType: Int,
    @SerializedName("top_category") val topCategory: String,
    @SerializedName("zone_mode") val zoneMode: Int
)
