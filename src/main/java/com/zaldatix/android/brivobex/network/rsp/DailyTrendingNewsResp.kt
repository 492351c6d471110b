/*
 * Gson-mapped response wrapping a nullable list of trending keyword groups.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class DailyTrendingNewsResp(

    @SerializedName("keywords_list")
    val keywordsList: List<DailyTrendingNewsInfo>?
)
