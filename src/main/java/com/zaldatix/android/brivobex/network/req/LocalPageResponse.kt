package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * A page of local news. token is the paging token (empty on the last page); empty tells whether
 * the city had no local news of its own.
 */
data class LocalPageResponse<T>(
    @SerializedName("token") val token: String,
    @SerializedName("list") val list: List<T>,
    @SerializedName("empty") val empty: Boolean
)
