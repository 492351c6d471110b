/*
 * Response with a token string and a nullable, mutable list of news items.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class ListenNewsResp(
    @SerializedName("token")
    val token: String,
    @SerializedName("list")
    val list: MutableList<ListenNewsInfo>?
)
