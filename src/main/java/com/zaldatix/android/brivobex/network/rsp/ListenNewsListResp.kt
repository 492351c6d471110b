package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * Response wrapper; dailyTopNews is null when the "daily_top_news" key is absent.
 */
data class ListenNewsListResp(
    @b_2("daily_top_news")
    val dailyTopNews: ListenNewsListInfo?,
)
