package com.zaldatix.android.brivobex.network.rsp

import json.JsonName

/**
 * Coupon entry; the fields without JsonName are read under their own names, such as id and icon.
 */
data class CouponModel(
    val id: Int,
    val name: String,
    val icon: String,
    @JsonName("cover_url")
    val coverUrl: String,
    @JsonName("jump_url")
    val jumpUrl: String,
    @JsonName("order_num")
    val orderNum: Int
)
