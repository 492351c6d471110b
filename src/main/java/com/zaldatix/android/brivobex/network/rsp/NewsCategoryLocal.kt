package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * A category of the bundled category asset; countries lists the ISO2 codes a media category is
 * offered in.
 */
data class NewsCategoryLocal(
    @SerializedName("category_id") val id: Int = 0,
    @SerializedName("category_top_id") val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName> = ArrayList(),
    @SerializedName("order_num") val orderNum: Int = 0,
    val countries: List<String> = emptyList()
)
