package com.zaldatix.android.brivobex.network.rsp

import json.JsonKey

data class FollowCityResponse(
    val list: MutableList<FollowCityListItem>,
    @JsonKey("history_list")
    val historyList: MutableList<FollowCityListItem>,
) {
    /**
     * Both lists start empty and mutable.
     */
    constructor() : this(ArrayList(), ArrayList())
}
