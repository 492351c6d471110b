package com.zaldatix.android.brivobex.network.rsp.pay

import analytics.HttpConfig

import app.util.DateHelper

import android.content.Context

import com.zaldatix.android.brivobex.R

import json.JsonName

data class UserPower(
    @field:JsonName("subscription_status")
    val status: Int,
    //1:是；0:不是
    @field:JsonName("is_vip")
    var vip: Int,
    @field:JsonName("vip_expire_time")
    val expireTime: Long,
    @field:JsonName("vip_left_second")
    var expireDuration: Long,
    val tried: Int, // 是否试用过
    @field:JsonName("life_time_flag")
    val lifeTimeVip: Int,
    @field:JsonName("item_id")
    val itemId: String,
    @field:JsonName("month_type")
    val monthType: Int,
    @field:JsonName("total_expire_time")
    val totalExpiredTime: Long,
    @field:JsonName("exchange_item_name")
    val exchangeName: String,
) {

    // 是否已经过期
    fun isExpired() = (HttpConfig.currentTimeMillis() / 1000) > totalExpiredTime

    /**
     * totalExpiredTime is in seconds, so it is scaled to milliseconds for formatting.
     */
    fun showFormatterExpiredTime(context: Context): String =
        context.getString(R.string.App_Subscribe_Content4,
            DateHelper.formatDateOnly(totalExpiredTime * 1000))

    fun isVip(): Boolean {
        return vip == 1
    }

    /**
     * Subscription VIP also needs remaining seconds; a VIP with zero seconds left is excluded.
     */
    fun isSubVip(): Boolean {
        return vip == 1 && expireDuration != 0L
    }

    private var syncTime: Long = 0
}
