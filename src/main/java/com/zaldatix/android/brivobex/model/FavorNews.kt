package com.zaldatix.android.brivobex.model

/**
 * Row of favor_news: a news item the user saved; type tells videos from articles. id is assigned
 * by the database.
 */
data class FavorNews(
    val newsId: Long,
    val type: Int
) {
    var id = 0L
}
