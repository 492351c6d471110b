/*
 * Gson fills news_id and event_id here; either is null when absent.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

class PushResult(
    @SerializedName("news_id")
    val newsId: String?,
    @SerializedName("event_id")
    val eventId: String?
)
