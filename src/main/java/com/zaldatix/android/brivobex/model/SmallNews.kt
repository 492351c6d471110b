/*
 * Feed rows of three kinds: news items, text separators and ad slots, each carrying a name.
 */
package com.zaldatix.android.brivobex.model

import java.util.UUID

sealed class SmallNews(val name: String) {

    /**
     * The name is the news id as text.
     */
    data class Item(
        val news: News,
        val showLine: Boolean = true
    ) : SmallNews(news.newsId.toString())

    data class Separator(
        val desc: String
    ) : SmallNews(desc)

    /**
     * The random default id keeps two ads at one position unequal.
     */
    data class AdItem(val positionId: String, val id: String = UUID.randomUUID().toString()) : SmallNews(positionId)

    /**
     * Only ad rows skip the divider.
     */
    fun checkDrawDivider() =
        this !is AdItem
}
