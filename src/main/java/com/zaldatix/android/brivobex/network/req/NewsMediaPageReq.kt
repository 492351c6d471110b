package com.zaldatix.android.brivobex.network.req

import serialization.JsonKey

/**
 * media_id keeps its JsonKey name; pageKey goes out as page_no.
 */
data class NewsMediaPageReq(
    @JsonKey("media_id")val media_id:Int,
    @JsonKey("page_no")val pageKey:Int,
    @JsonKey("page_size")val pageSize:Int
)
