/*
 * One trending keyword group: its heat count and news list, with helpers that format the heat and
 * pick the first news that BlockUserHelper does not block.
 */
package com.zaldatix.android.brivobex.network.rsp

import app.util.BlockUserHelper
import app.util.TimeFormatter

import com.zaldatix.android.brivobex.model.News

import com.google.gson.annotations.SerializedName

data class DailyTrendingNewsInfo(

    @SerializedName("keywords")
    val keywords: String?,
    @SerializedName("hot")
    val hot: Long?,
    @SerializedName("list")
    val list: List<News>?
) {
    /**
     * A null hot counts as 0, and a plus sign is appended to the count string from TimeFormatter.
     */
    fun formatHot(): String {
        return TimeFormatter.formatCount(hot ?: 0L) + '+'
    }

    // First news in the list that is not blocked, or null
    fun getNews(): News? {
        list?.forEach {
            if (!BlockUserHelper.isNewsBlocked(it)) {
                return it
            }
        }
        return null
    }
}
