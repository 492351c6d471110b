/*
 * Gson model for one safety event at a location, with its category, level and count.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class SubSafetyEvent(
    @SerializedName("category") val category: String,
    @SerializedName("count") val count: String,//事件数量
    @SerializedName("lat") val lat: Double,//事件纬度
    @SerializedName("lon") val lng: Double,//事件经度
    @SerializedName("level")  val level: Int
)
