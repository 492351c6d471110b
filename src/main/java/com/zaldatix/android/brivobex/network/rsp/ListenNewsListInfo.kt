package com.zaldatix.android.brivobex.network.rsp

import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import json.JsonKey

/**
 * Day-level listen list; getNews returns null for a null list or when every item is blocked.
 */
data class ListenNewsListInfo(
    @JsonKey("day_time")
    val dayTime: Long,
    @JsonKey("type")
    val type: Int,
    @JsonKey("list")
    val list: MutableList<News>?
) {

    // First news item that is not blocked, or null
    fun getNews(): News? {
        return list?.firstOrNull {
            !BlockUserHelper.isNewsBlocked(it)
        }
    }
}
