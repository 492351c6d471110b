/*
 * Paged request pairing a city name and id with an integer type.
 */
package com.zaldatix.android.brivobex.network.req

data class ConsumeReq(
        val city: String,
        val city_id: String,
        val type: Int,
        val page_no: Int
)
