/*
 * Sealed set of row types, each wrapping a News, an optional News or an ad position id;
 * checkDrawDivider returns false for ad and bottom rows.
 */
package com.zaldatix.android.brivobex.model

sealed class TopNewsModel {

    /**
     * topNum defaults to -1 when no rank is passed.
     */
    data class TopNews(val news: News, val topNum: Int = -1): TopNewsModel()

    data class SearchTopNews(val news: News, val index: Int): TopNewsModel()

    data class HottestNews(var news: News): TopNewsModel()

    data class BottomItem(val news: News?) : TopNewsModel()

    data class SmallAdItem(val positionId: String) : TopNewsModel()

    fun checkDrawDivider(): Boolean {
        return this !is SmallAdItem && this !is BottomItem
    }
}
