package com.zaldatix.android.brivobex.network.rsp

import vd.b_2

/**
 * Server response for one goods entry bought with points; every field is nullable, so callers must
 * handle absent values.
 */
data class TaskPointsGoodsListRsp(

    @b_2("id")
    val id: Long?,

    /**
     * 道具id
     */
    @b_2("item_id")
    val itemId: String?,

    @b_2("name")
    var name: String?,

    @b_2("description")
    var description: String?,

    /**
     * 积分
     */
    @b_2("points")
    val points: Long?,

    /**
     * 效果类型
     */
    @b_2("power_type")
    val powerType: Int?,

    /**
     * 时长类型
     */
    @b_2("day_type")
    val dayType: Int?,

    /**
     * 道具原价内容
     */
    @b_2("price")
    val price: String?,

    /**
     * 道具原价货币单位
     */
    @b_2("price_unit")
    val priceUnit: String?,

    /**
     * 原价金额
     */
    @b_2("price_value")
    val priceValue: Double?,

    )
