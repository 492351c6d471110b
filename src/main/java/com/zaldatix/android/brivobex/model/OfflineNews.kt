package com.zaldatix.android.brivobex.model

/**
 * Row of offline_news: a news item downloaded for offline reading. id is assigned by the database.
 */
data class OfflineNews(
    val newsId: Long
) {
    var id = 0L
}
