package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * Each entry pairs a keyword list with its news items.
 */
data class TimeTrendingNewsResp(

    @b_2("keywords_list")
    val keywordsList: List<TimeTrendingNewsInfo>?

)
