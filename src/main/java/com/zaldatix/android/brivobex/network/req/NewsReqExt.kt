package com.zaldatix.android.brivobex.network.req

import serialization.JsonKey

/**
 * Adds city_list and drop_down_mode to the NewsReq fields; dropDownMode is sent as drop_down_mode.
 */
data class NewsReqExt(
    val city:String,
    @JsonKey("page_no") val  pageKey:Int,
    @JsonKey("page_size") val pageSize:Int,
    @JsonKey("city_list")val cityList:List<String>,
    val step:Int,
    val city2:String?,
    @JsonKey("drop_down_mode")
    val dropDownMode:Int
)
