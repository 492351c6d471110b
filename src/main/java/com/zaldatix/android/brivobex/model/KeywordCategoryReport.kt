package com.zaldatix.android.brivobex.model

import serialization.JsonName

/**
 * JsonName maps these fields to the snake_case keys keywords_list and category_list.
 */
data class KeywordCategoryReport(
    @field:JsonName("keywords_list")
    val keys: List<KeywordReport>,
    @field:JsonName("category_list")
    val categories: List<CategoryReport>
)
