/*
 * Server category payload pairing top_list entries of NewsTopCategory with a list of NewsCategory
 * items.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoriesResponse(
    @SerializedName("top_list") val topList: List<NewsTopCategory>,
    val list: List<NewsCategory>
)
