/*
 * Gson payload that pairs keyword counts with category reports under keywords_list and
 * category_list.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class KeywordCategoryReport(
    @field:SerializedName("keywords_list")
    val keys: List<KeywordReport>,
    @field:SerializedName("category_list")
    val categories: List<CategoryReport>
)
