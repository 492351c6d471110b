package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * One line of the points history: points earned by a task, or spent on an exchange
 * (isExchangeType).
 */
data class BonusPoint(
    @SerializedName("task_id") val taskId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("coins") val coins: String = "",
    @SerializedName("count") val count: Int = 0,
    @SerializedName("create_time") val createTime: Long = 0L,
    @SerializedName("is_exchange_type") val exchangeType: Int = 0
) {
    val isExchangeType: Boolean
        get() = exchangeType == 1
}
