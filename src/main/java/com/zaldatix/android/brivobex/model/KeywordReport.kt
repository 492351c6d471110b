/*
 * Gson record of one keyword and its count; count is mutable, so it can change after creation.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class KeywordReport(
    @field:SerializedName("keywords")
    val keywords: String,
    @field:SerializedName("count")
    var count: Int,
)
