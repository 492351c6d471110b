package com.zaldatix.android.brivobex.db

/**
 * One row of news_black_set: a comment of a news item that the user hid by reporting it.
 * type 1 is a reported comment. id is the row's own key and starts at 0 (assigned on insert).
 */
data class NewsBlackItemEntity(
    val newsId: Long,
    val commentId: Long,
    val reportTime: Long,
    val type: Int
) {
    var id: Long = 0
}
