package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * 犯罪大分类
 */
data class CrimeTopCategory(
    @SerializedName("top_category")
    val topCategory: String = "",
    val name: String,// 大分类对应的name
    val list: List<CrimeCategory>?
)
