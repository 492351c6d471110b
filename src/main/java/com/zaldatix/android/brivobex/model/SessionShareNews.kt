/*
 * Gson model counting how often one news item was shared in a session.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

/**
 * Both times are in seconds; optTime defaults to the time the object is built.
 */
data class SessionShareNews(
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("count") var count: Int,
    @SerializedName("publish_time") var publishTime: Long = 0,
    @SerializedName("opt_time") var optTime: Long = System.currentTimeMillis() / 1000
)
