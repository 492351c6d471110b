package com.zaldatix.android.brivobex.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * Answer to posting a comment: the stored comment, and the poster's ban state.
 */
data class AddComment(
    @SerializedName("comment")
    val comment: Comment?,
    @SerializedName("black_type")
    val blackType: Int = 0,
    @SerializedName("black_end_time")
    val blackEndTime: Long = 0
)
