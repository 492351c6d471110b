package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class GetShareUrlReq(
    @SerializedName("obj_type") val objType: Int,
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("action") val action: String
)
