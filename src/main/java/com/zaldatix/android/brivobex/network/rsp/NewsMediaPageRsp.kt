package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.model.News

/**
 * A page of a media's news.
 */
data class NewsMediaPageRsp(
    @SerializedName("list")
    val list: List<News>?
)
