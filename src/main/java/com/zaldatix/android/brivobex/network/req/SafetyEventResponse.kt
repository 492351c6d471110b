package com.zaldatix.android.brivobex.network.req

/**
 * Safety events of a city over a time span; field names are the JSON keys.
 */
data class SafetyEventResponse<T>(
    val city_id: String,
    val country: String,
    val admin_name: String,
    val city_name: String,
    val timezone: String,
    val postal_code: String?,
    val begin_time: Long,
    val end_time: Long,
    val list: List<T>?
)
