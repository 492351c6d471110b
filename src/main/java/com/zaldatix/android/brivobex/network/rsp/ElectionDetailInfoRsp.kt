/*
 * Gson-mapped detail response: the news from content_info, plus a nullable black type and black
 * end time.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.News

import com.google.gson.annotations.SerializedName

data class ElectionDetailInfoRsp(
    @SerializedName("content_info")
    val news: News?,

    @SerializedName("black_type")
    val blackType: Int?,

    @SerializedName("black_end_time")
    val blackEndTime: Long?
)
