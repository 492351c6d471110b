package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.model.News

/**
 * The news of one preference category.
 */
data class NewsGroup(
    @SerializedName("category_id")
    val categoryId: Long = 0,
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("list")
    val list: List<News> = emptyList()
)
