package com.zaldatix.android.brivobex.model

/**
 * Row of preference_news: a stored news item of an interest category. id is assigned by the
 * database.
 */
data class PreferenceNews(
    val newsId: Long,
    val categoryId: Int,
    val categoryName: String
) {
    var id = 0L
}
