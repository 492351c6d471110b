package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/** A position to look the city up by. */
data class LocationReq(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double
) {
    /** The country and the English names of the city, its state and district, when known. */
    @SerializedName("iso")
    var iso: String = ""

    @SerializedName("city_name_ascii")
    var city_name_ascii: String = ""

    @SerializedName("admin_name_ascii")
    var admin_name_ascii: String = ""

    @SerializedName("sub_city_name_ascii")
    var sub_city_name_ascii: String = ""
}
