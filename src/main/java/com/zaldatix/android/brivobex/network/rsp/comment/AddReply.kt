package com.zaldatix.android.brivobex.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * Answer to posting a reply: the stored reply, and the poster's ban state.
 */
data class AddReply(
    @SerializedName("reply")
    val reply: ReplyComment?,
    @SerializedName("black_type")
    val blackType: Int = 0,
    @SerializedName("black_end_time")
    val blackEndTime: Long = 0
)
