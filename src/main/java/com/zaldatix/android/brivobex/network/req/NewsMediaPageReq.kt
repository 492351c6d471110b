/*
 * Page request for one media id, with keys media_id, page_no and page_size.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class NewsMediaPageReq(
    @SerializedName("media_id")val media_id:Int,
    @SerializedName("page_no")val pageKey:Int,
    @SerializedName("page_size")val pageSize:Int
)
