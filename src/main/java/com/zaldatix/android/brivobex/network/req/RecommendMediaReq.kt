/*
 * Request body whose mediaName field Gson writes under the key news_media.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class RecommendMediaReq(
    @SerializedName("news_media") val mediaName: String
)
