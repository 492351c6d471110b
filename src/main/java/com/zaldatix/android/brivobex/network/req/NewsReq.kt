/*
 * City-based page request; city and step keep their own names as keys.
 */
package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName

data class NewsReq(
    val city:String,
    @SerializedName("page_no") val  pageKey:Int,
    @SerializedName("page_size") val pageSize:Int,
    val step:Int,
    val city2:String?
)
