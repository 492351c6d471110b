/*
 * One category entry in a city safety report; each field has a default for keys missing from the
 * JSON.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class SafetyCityReport(
    @SerializedName("top_category") val topCategory: String = "",
    @SerializedName("top_category_key") val topCategoryKey: String = "",
    @SerializedName("count") val count: Int = 0,
    @SerializedName("change_flag") val changeFlag: Int = 0,
)
