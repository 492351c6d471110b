package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * Local categories: topList reads "top_list", list reads its plain key.
 */
data class NewsCategoriesLocal(
    @b_2("top_list") val topList: List<NewsCategoryLocal>,
    val list: List<NewsCategoryLocal>,
)
