/*
 * Request body pairing a Long sequence with an integer is_content flag.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class NoticeReq(
    @SerializedName("sequence") var sequence: Long,
    @SerializedName("is_content") var isContent: Int
)
