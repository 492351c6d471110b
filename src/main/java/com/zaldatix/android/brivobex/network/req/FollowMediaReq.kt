package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class FollowMediaReq(
    @SerializedName("media_id") val mediaId: Int
)
