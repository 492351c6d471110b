package com.zaldatix.android.brivobex.network.rsp

import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import json.JsonKey

/**
 * Listen entry for one day; getNews skips items from blocked users.
 */
data class ListenNewsInfo(
    @JsonKey("data_id")
    val dataId: String,
    @JsonKey("day_time")
    val dayTime: Long,
    @JsonKey("type")
    val type: Int,

    @JsonKey("list")
    var list: MutableList<News>?
) {

    // First news item that is not blocked, or null
    fun getNews(): News? {
        return list?.firstOrNull {
            !BlockUserHelper.isNewsBlocked(it)
        }
    }
}
