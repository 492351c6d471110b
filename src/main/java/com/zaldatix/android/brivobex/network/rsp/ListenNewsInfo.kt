/*
 * Holds one listen-news entry read from data_id, day_time, type and list, and exposes its first
 * news item that BlockUserHelper does not report as blocked.
 */
package com.zaldatix.android.brivobex.network.rsp

import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.google.gson.annotations.SerializedName

data class ListenNewsInfo(
    @SerializedName("data_id")
    val dataId: String,
    @SerializedName("day_time")
    val dayTime: Long,
    @SerializedName("type")
    val type: Int,

    @SerializedName("list")
    var list: MutableList<News>?
) {

    // First news item that is not blocked, or null
    fun getNews(): News? {
        // A null list and a list where every item is blocked both give null.
        return list?.firstOrNull {
            !BlockUserHelper.isNewsBlocked(it)
        }
    }
}
