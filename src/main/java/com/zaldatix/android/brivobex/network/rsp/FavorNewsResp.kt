/*
 * Gson-mapped response carrying the collection count, which defaults to 0 in Kotlin.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class FavorNewsResp(

    @SerializedName("collection_count")
    val favorCount: Int = 0
)
