/*
 * Identifies a news item by a Long id and an Int type, serialized as news_id and obj_type.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class CommonNewsIdReq(
        @SerializedName("news_id")
        val newsId: Long,
        @SerializedName("obj_type")
        val type: Int
)
