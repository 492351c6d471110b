/*
 * Gson-mapped coupon item; id, name and icon use their Kotlin names as JSON keys, the rest use
 * snake_case keys.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class CouponModel(
    val id: Int,
    val name: String,
    val icon: String,
    @SerializedName("cover_url")
    val coverUrl: String,
    @SerializedName("jump_url")
    val jumpUrl: String,
    @SerializedName("order_num")
    val orderNum: Int
)
