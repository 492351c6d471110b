package com.zaldatix.android.brivobex.model

/**
 * Row of city_news: a stored news item listed for a city. id is assigned by the database.
 */
data class CityNews(
    val newsId: Long,
    val cityName: String
) {
    var id = 0L
}
