package com.zaldatix.android.brivobex.model

/**
 * Row of detail_news_req_record: a news item loaded below the detail page of parentId, under a
 * record type (a city name or a save type). id is assigned by the database.
 */
data class DetailNewsReqRecord(
    val newsId: Long,
    @get:JvmName("getDetailNewsId")
    val parentId: Long,
    val type: String
) {
    var id = 0L
}
