/*
 * Gson-mapped record of one points exchange, with a helper that shows the spent points as a
 * negative count.
 */
package com.zaldatix.android.brivobex.network.rsp

import app.util.NewsUiUtils

import com.google.gson.annotations.SerializedName

class ExchangeRecord (
    @SerializedName("id")
    val id: Long,
    @SerializedName("goods_id")
    val goodsId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("points")
    val points: Int,
    @SerializedName("create_time")
    val createTime: Long
) {
    /**
     * Puts a minus sign before the points string from NewsUiUtils.formatCount.
     */
    fun getCoins(): String {
        return "-" + NewsUiUtils.formatCount(points.toLong())
    }
}
