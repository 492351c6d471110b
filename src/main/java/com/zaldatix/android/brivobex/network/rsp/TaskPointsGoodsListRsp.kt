/*
 * Holds one redeemable item from a points-goods list response, which Gson fills through the
 * snake_case keys named in @SerializedName. Every field is nullable, so a key missing from the
 * reply is left as null instead of failing the parse.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * Only name and description are var, so callers can overwrite them after parsing. All other fields
 * stay fixed.
 */
data class TaskPointsGoodsListRsp(

    @SerializedName("id")
    val id: Long?,

    /**
     * 道具id
     */
    @SerializedName("item_id")
    val itemId: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("description")
    var description: String?,

    /**
     * 积分
     */
    @SerializedName("points")
    val points: Long?,

    /**
     * 效果类型
     */
    @SerializedName("power_type")
    val powerType: Int?,

    /**
     * 时长类型
     */
    @SerializedName("day_type")
    val dayType: Int?,

    /**
     * 道具原价内容
     */
    @SerializedName("price")
    val price: String?,

    /**
     * 道具原价货币单位
     */
    @SerializedName("price_unit")
    val priceUnit: String?,

    /**
     * 原价金额
     */
    @SerializedName("price_value")
    val priceValue: Double?,

    )
