package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * A media the user has blocked.
 */
data class BlockMediaListRsp(
    @SerializedName("media_id")
    val mediaId: Int?,
    @SerializedName("media_name")
    val mediaName: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("home_url")
    val homeUrl: String?,
    @SerializedName("update_time")
    val updateTime: Long?
)
