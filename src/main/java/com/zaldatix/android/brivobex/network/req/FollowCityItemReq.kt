/*
 * One city entry: an id with a default value, a required name, and a string-to-string name_map.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class FollowCityItemReq(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String,
    @SerializedName("name_map")
    val nameMap: Map<String, String>
)
