/*
 * Pairs a city name with its id as two non-null strings.
 */
package com.zaldatix.android.brivobex.network.req

data class CityReq(
        val city: String,
        val city_id: String
)
