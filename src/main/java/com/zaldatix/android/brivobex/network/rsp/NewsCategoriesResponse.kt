package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * Categories: top-level entries under "top_list", the rest under "list".
 */
data class NewsCategoriesResponse(
    @b_2("top_list") val topList: List<NewsTopCategory>,
    val list: List<NewsCategory>
)
