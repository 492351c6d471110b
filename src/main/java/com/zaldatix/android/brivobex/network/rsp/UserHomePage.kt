/*
 * Holds a user's home page profile as Gson reads it from JSON, with snake_case keys mapped to
 * camelCase properties.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class UserHomePage(
    @SerializedName("id")
    val id: Long,

    @SerializedName("account_type")
    val accountType: Int,

    @SerializedName("city")
    val city: String,

    @SerializedName("city_show")
    val cityShow: String,

    @SerializedName("city_id")
    val cityId: String,

    @SerializedName("join_time")
    val joinTime: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("photo")
    val photo: String,
) {
    /**
     * Builds a blank profile with zero ids and times, empty strings, and account type 99.
     */
    constructor() : this(0, 99, "", "", "", 0, "", "")
}
