/*
 * Carries a news item's favourite flag from is_collection, 0 when the key is absent.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class FavorNewsStatusResp(
    @SerializedName("is_collection")
    val isFavor: Int = 0
)
