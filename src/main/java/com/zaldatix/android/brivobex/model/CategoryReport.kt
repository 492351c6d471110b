/*
 * Pairs a category id with a count, and count is var so callers can update it.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class CategoryReport(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("count")
    var count: Int,
)
