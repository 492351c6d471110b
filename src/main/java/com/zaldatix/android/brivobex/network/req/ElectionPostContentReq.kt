/*
 * Request that carries posted content with its city names, city id, support_part, coordinates and
 * client id, each under a snake_case key. Every field, latitude and longitude included, is a
 * non-null String, so callers turn coordinates into text first.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class ElectionPostContentReq(
    @SerializedName("content")
    val content: String,
    @SerializedName("admin_city_name")
    val adminCityName: String,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("support_part")
    val supportPart: String,
    @SerializedName("lat")
    val lat: String,// 纬度
    @SerializedName("lon")
    val lon: String,// 经度
    @SerializedName("client_id")
    val clientId: String,
) {

}
