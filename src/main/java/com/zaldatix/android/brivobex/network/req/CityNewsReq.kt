package com.zaldatix.android.brivobex.network.req

import vd.b_2

/**
 * scene has no annotation, unlike the three fields above it.
 */
data class CityNewsReq(
        @b_2("city_id")
        val cityId: String,
        @b_2("city")
        val city: String,//city name
        @b_2("token")
        val token: String,
        val scene: Int
)
