/*
 * Holds one trending entry's keywords and news items. It offers the keywords joined into one
 * string and the first news item that is not blocked.
 */
package com.zaldatix.android.brivobex.network.rsp

import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.google.gson.annotations.SerializedName

data class TimeTrendingNewsInfo(

    @SerializedName("keyword_list")
    val keywordList: List<String>?,

    @SerializedName("list")
    val list: List<News>?

) {

    /**
     * Puts a middle dot only between keywords, so [a, b, c] gives a·b·c. A null or empty list
     * gives an empty string.
     */
    fun getKeywordString(): String {
        val query = StringBuffer()
        keywordList?.forEachIndexed { index, text ->
            if (index == 0) {
                query.append(text)
            } else {
                query.append("·").append(text)
            }
        }

        return query.toString()
    }

    /**
     * Returns the first item that BlockUserHelper does not report as blocked. Returns null when
     * the list is null or every item is blocked.
     */
    fun getNews(): News? {
        return list?.firstOrNull {
            !BlockUserHelper.isNewsBlocked(it)
        }
    }
}
