/*
 * Carries a city's country, names, text coordinates and id for updating.
 */
package com.zaldatix.android.brivobex.network.req

data class UpdateCityReq(
    val country: String,
    val city: String,
    val city_show: String,
    val lat: String,
    val lon: String,
    val city_id:String,

)
