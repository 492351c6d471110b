/*
 * Gson-mapped response holding a location, two counters and a SafetyCityReport list; since every
 * field has a default, keys missing from the JSON leave empty strings, zeros or an empty list.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class CirmeReportPush(
    @SerializedName("country")
    val country: String = "",
    @SerializedName("admin_name")
    val adminName: String = "",
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("postal_code")
    val postalCode: String = "",
    @SerializedName("count1")
    val count1: Int = 0,
    @SerializedName("count2")
    val count2: Int = 0,
    @SerializedName("list")
    val list: List<SafetyCityReport> = emptyList()
)
