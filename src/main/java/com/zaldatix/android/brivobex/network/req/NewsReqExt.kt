/*
 * Same fields as NewsReq plus a city_list array and an int drop_down_mode.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class NewsReqExt(
    val city:String,
    @SerializedName("page_no") val  pageKey:Int,
    @SerializedName("page_size") val pageSize:Int,
    @SerializedName("city_list")val cityList:List<String>,
    val step:Int,
    val city2:String?,
    @SerializedName("drop_down_mode")
    val dropDownMode:Int
)
