package com.zaldatix.android.brivobex.model.election

/**
 * Row of election_news: links a stored news item to the election feed (ElectionNewType value) it
 * was loaded for.
 */
data class ElectionNews(
    val newsId: Long,
    val type: Int,
    val id: Long = 0
)
