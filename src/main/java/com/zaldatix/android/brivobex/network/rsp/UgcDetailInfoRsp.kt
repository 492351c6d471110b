/*
 * Gson response carrying the content_info news item with blackType and blackEndTime, each possibly
 * null.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.model.News

data class UgcDetailInfoRsp(
    @SerializedName("content_info")
    val news: News?,
    @SerializedName("black_type")
    val blackType: Int?,
    @SerializedName("black_end_time")
    val blackEndTime: Long?,
)
