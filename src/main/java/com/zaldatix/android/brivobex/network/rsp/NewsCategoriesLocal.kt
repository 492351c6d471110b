/*
 * Category lists with a top_list and a plain list, both holding NewsCategoryLocal entries.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoriesLocal(
    @SerializedName("top_list") val topList: List<NewsCategoryLocal>,
    val list: List<NewsCategoryLocal>,
)
