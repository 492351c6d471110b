/*
 * Request carrying a city's id and name, a token and an integer scene, written under the keys
 * city_id, city, token and scene.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class CityNewsReq(
        @SerializedName("city_id")
        val cityId: String,
        @SerializedName("city")
        val city: String,//city name
        @SerializedName("token")
        val token: String,
        val scene: Int
)
