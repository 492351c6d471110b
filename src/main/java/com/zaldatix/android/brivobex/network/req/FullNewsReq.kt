package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/** Asks for the full content of one news item or short video. */
data class FullNewsReq(
    @SerializedName("news_id")
    val newsId: Long
)
