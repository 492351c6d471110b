package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

/**
 * A city the user can pick or was located in. serviceCityId is the server's id, used for local
 * news and weather; the ascii names are the English spellings.
 */
data class City(
    @SerializedName("country")
    var country: String? = "",
    @SerializedName("iso")
    var iso: String = "",
    @SerializedName("lat")
    var lat: Double = 0.0,
    @SerializedName("lng")
    var lng: Double = 0.0,
    @SerializedName("city_name")
    var cityName: String = "",
    @SerializedName("state_name")
    var stateName: String = "",
    @SerializedName("city_name_ascii")
    var cityNameAscii: String? = null,
    @SerializedName("state_name_ascii")
    var stateNameAscii: String? = null,
    @SerializedName("admin_code")
    var adminCode: String? = null,
    @SerializedName("postal_code")
    var postalCode: String? = null,
    @SerializedName("service_city_id")
    var serviceCityId: String = ""
) {
    /** The city name as shown to the user. */
    fun getDisplayName(): String = cityName

    /** "City, State", or the city alone when the state is empty or the same. */
    val fullDisplayName: String
        get() {
            val city = cityName
            val state = stateName
            return if (state.isEmpty() || state == city) city else "$city, $state"
        }

    /** Display text kept while the city is shown in a list; cleared before the city is stored. */
    var displayCache: String? = null
}
