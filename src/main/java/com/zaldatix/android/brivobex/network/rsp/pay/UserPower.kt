/*
 * Gson-mapped membership state of the user. Expiry values arrive in epoch seconds. isExpired
 * compares them with the server clock divided down to seconds, and the date label multiplies them
 * by 1000 for millisecond formatting.
 */
package com.zaldatix.android.brivobex.network.rsp.pay

import analytics.HttpConfig

import app.util.DateHelper

import android.content.Context

import com.zaldatix.android.brivobex.R

import com.google.gson.annotations.SerializedName

data class UserPower(
    @field:SerializedName("subscription_status")
    val status: Int,
    //1:是；0:不是
    @field:SerializedName("is_vip")
    var vip: Int,
    @field:SerializedName("vip_expire_time")
    val expireTime: Long,
    @field:SerializedName("vip_left_second")
    var expireDuration: Long,
    val tried: Int, // 是否试用过
    @field:SerializedName("life_time_flag")
    val lifeTimeVip: Int,
    @field:SerializedName("item_id")
    val itemId: String,
    @field:SerializedName("month_type")
    val monthType: Int,
    @field:SerializedName("total_expire_time")
    val totalExpiredTime: Long,
    @field:SerializedName("exchange_item_name")
    val exchangeName: String,
) {

    // 是否已经过期
    fun isExpired() = (HttpConfig.getServerTimeMillis() / 1000) > totalExpiredTime

    /**
     * Converts totalExpiredTime from seconds to milliseconds, formats it as a date and puts it
     * into the localized expiry string.
     */
    fun showFormatterExpiredTime(context: Context): String =
        context.getString(R.string.App_Subscribe_Content4,
            DateHelper.formatDateOnly(totalExpiredTime * 1000))

    fun isVip(): Boolean {
        return vip == 1
    }

    /**
     * Besides the vip flag, this also requires the remaining seconds to be nonzero.
     */
    fun isSubVip(): Boolean {
        return vip == 1 && expireDuration != 0L
    }

    private var syncTime: Long = 0
}
