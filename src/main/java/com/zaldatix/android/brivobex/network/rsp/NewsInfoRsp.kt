package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.model.News

/**
 * The full news item, as newsInfo and deepLinkNews return it.
 */
data class NewsInfoRsp(
    @SerializedName("news")
    val news: News?
)
