package com.zaldatix.android.brivobex.network.rsp

import json.JsonKey

/**
 * Missing keys decode to empty strings or zero.
 */
data class SafetyCityReport(
    @JsonKey("top_category") val topCategory: String = "",
    @JsonKey("top_category_key") val topCategoryKey: String = "",
    @JsonKey("count") val count: Int = 0,
    @JsonKey("change_flag") val changeFlag: Int = 0,
)
