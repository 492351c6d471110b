/*
 * Carries the follow count read from follow_count, defaulting to 0.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class FollowMediaResp(
    @SerializedName(value = "follow_count")
    val followCount: Int = 0
)
