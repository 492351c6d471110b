/*
 * Response wrapper whose only field is the nullable daily_top_news list info.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class ListenNewsListResp(
    @SerializedName("daily_top_news")
    val dailyTopNews: ListenNewsListInfo?,
)
