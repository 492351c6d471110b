/*
 * Holds the followed-city list and the history list; the no-arg constructor starts both as empty
 * mutable lists.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class FollowCityResponse(
    val list: MutableList<FollowCityListItem>,
    @SerializedName("history_list")
    val historyList: MutableList<FollowCityListItem>,
) {
    constructor() : this(ArrayList(), ArrayList())
}
