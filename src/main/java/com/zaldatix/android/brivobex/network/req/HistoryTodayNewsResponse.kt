package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.model.News

/**
 * The "this day in history" news. openFlag 1: the feature is on; isFilter 1: nothing to show.
 * dayTime is the UTC start of the day the list is for, in seconds.
 */
data class HistoryTodayNewsResponse(
    @SerializedName("list")
    val list: List<News>? = null,
    @SerializedName("is_filter")
    val isFilter: Int = 0,
    @SerializedName("open_flag")
    val openFlag: Int = 0,
    @SerializedName("day_time")
    val dayTime: Long = 0L
) {
    /** 1 when the list is for the current UTC day. */
    val isToday: Int
        get() = if (dayTime == System.currentTimeMillis() / 86_400_000L * 86_400L) 1 else 0
}
