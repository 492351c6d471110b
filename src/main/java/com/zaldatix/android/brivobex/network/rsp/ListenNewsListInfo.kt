/*
 * Holds a day's listen-news list with its type, and exposes the first item that BlockUserHelper
 * does not block.
 */
package com.zaldatix.android.brivobex.network.rsp

import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.google.gson.annotations.SerializedName

data class ListenNewsListInfo(
    @SerializedName("day_time")
    val dayTime: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("list")
    val list: MutableList<News>?
) {

    // First news item that is not blocked, or null
    fun getNews(): News? {
        // A null list or an all-blocked list both give null.
        return list?.firstOrNull {
            !BlockUserHelper.isNewsBlocked(it)
        }
    }
}
