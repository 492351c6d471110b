package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * Number of notices newer than the sequence sent.
 */
data class CheckRemindResponse(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("seq")
    val seq: Long = 0
)
