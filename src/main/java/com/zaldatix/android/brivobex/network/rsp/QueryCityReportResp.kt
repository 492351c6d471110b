/*
 * Response for a city report query with location fields and a list of SafetyCityReport entries;
 * every field has a default, so Kotlin adds a no-argument constructor and Gson keeps those
 * defaults for missing keys.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class QueryCityReportResp(
    @SerializedName("count1") val count1: Int = 0,
    @SerializedName("count2") val count2: Int = 0,
    @SerializedName("country") val country: String = "",
    @SerializedName("admin_name") val adminName: String = "",
    @SerializedName("city_id") val cityId: String = "",
    @SerializedName("city_name") val cityName: String = "",
    @SerializedName("postal_code") val postalCode: String = "",
    @SerializedName("list") val list: List<SafetyCityReport> = emptyList()
)
