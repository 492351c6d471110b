package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * A category's name in one language; lang "default" is the fallback.
 */
data class CategoryName(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("name")
    val name: String
)
