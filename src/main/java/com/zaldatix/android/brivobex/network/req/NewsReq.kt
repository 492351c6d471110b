package com.zaldatix.android.brivobex.network.req

import serialization.JsonKey

/**
 * city2 is nullable while city is required.
 */
data class NewsReq(
    val city:String,
    @JsonKey("page_no") val  pageKey:Int,
    @JsonKey("page_size") val pageSize:Int,
    val step:Int,
    val city2:String?
)
