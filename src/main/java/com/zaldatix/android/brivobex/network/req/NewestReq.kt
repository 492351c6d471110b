package com.zaldatix.android.brivobex.network.req

import serialization.JsonKey

/**
 * pageKey is a var, so one request can be reused with the page number advanced.
 */
data class NewestReq(
    @JsonKey("page_no")var  pageKey:Int,
    @JsonKey("page_size")val  pageSize:Int,
    @JsonKey("hot_flag")val  hotFlag:Int,
    @JsonKey("max_create_time")val  maxCreateTime:Long
)
