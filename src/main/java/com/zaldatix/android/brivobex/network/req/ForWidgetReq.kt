package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

/**
 * Widget news for the page id and the user's city.
 */
data class ForWidgetReq(
    @SerializedName("page_id") val pageId: Int,
    @SerializedName("city") val city: String
)
