package com.zaldatix.android.brivobex.network.rsp

import json.JsonName

/**
 * Response model for a location push; every field has a default, so missing keys become empty
 * strings, zero counts or an empty list.
 */
data class CirmeReportPush(
    @JsonName("country")
    val country: String = "",
    @JsonName("admin_name")
    val adminName: String = "",
    @JsonName("city_name")
    val cityName: String = "",
    @JsonName("postal_code")
    val postalCode: String = "",
    @JsonName("count1")
    val count1: Int = 0,
    @JsonName("count2")
    val count2: Int = 0,
    @JsonName("list")
    val list: List<SafetyCityReport> = emptyList()
)
