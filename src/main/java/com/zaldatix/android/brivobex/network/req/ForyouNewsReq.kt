package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * A page of the for-you feed: token is the paging token from the last page ("" for the first),
 * type the feed kind, sessionToken the reading session.
 */
data class ForyouNewsReq(
    @SerializedName("token")
    val token: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("session_token")
    val sessionToken: String?
)
