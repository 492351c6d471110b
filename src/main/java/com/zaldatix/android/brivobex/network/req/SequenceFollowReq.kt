package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * Followed media after the given sequence, a page of pageSize.
 */
data class SequenceFollowReq(
    @SerializedName("sequence") var sequence: Long,
    @SerializedName("page_size") val pageSize: Int
)
