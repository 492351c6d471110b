/*
 * Request that sends an add_list and a reduce_list of city entries, both required and non-null.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class FollowCityReq(
    @SerializedName("add_list")
    val add_list: List<FollowCityItemReq>,
    @SerializedName("reduce_list")
    val reduce_list: List<FollowCityItemReq>
)
