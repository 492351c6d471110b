package com.zaldatix.android.brivobex.network.rsp

import json.JsonKey

/**
 * Follow count; 0 when the field is absent.
 */
data class FollowMediaResp(
    @JsonKey(value = "follow_count")
    val followCount: Int = 0
)
