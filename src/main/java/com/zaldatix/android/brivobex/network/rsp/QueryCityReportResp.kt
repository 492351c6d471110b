package com.zaldatix.android.brivobex.network.rsp

import json.JsonKey

/**
 * Every field has a default, so a missing key decodes to zero, an empty string or an empty list
 * rather than failing.
 */
data class QueryCityReportResp(
    @JsonKey("count1") val count1: Int = 0,
    @JsonKey("count2") val count2: Int = 0,
    @JsonKey("country") val country: String = "",
    @JsonKey("admin_name") val adminName: String = "",
    @JsonKey("city_id") val cityId: String = "",
    @JsonKey("city_name") val cityName: String = "",
    @JsonKey("postal_code") val postalCode: String = "",
    @JsonKey("list") val list: List<SafetyCityReport> = emptyList()
)
