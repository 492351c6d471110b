/*
 * Sealed set of row models for a list of news content, where each subclass carries only the data
 * its row needs, such as one News, a list of News, an ad position, election candidates or weather.
 * The instance methods sort rows by subtype with `is` checks, to choose how dividers are drawn and
 * whether a row counts as a standard news item.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.model.election.ElectionCandidateH2h
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import java.util.UUID

sealed class ParagraphModel {
    data class AdItemParagraph(
        val id: Int
    ) : ParagraphModel()

    data class AdItemRecommendNews(
        val id: String
    ) : ParagraphModel()

    data class RecommendCommonNews(
        val news: News
    ) : ParagraphModel()

    data class RecommendHotCommentNews(
        val news: News
    ) : ParagraphModel()

    data class RecommendNews(
        val news: News,
        var hideLine: Boolean = true,
    ) : ParagraphModel()

    data class NewsParagraph(
        val news: News,
        var paragraph: String,
        val index: Int
    ) : ParagraphModel()

    data class FirstParagraph(
        val news: News,
        var paragraph: String,
        var status: String
    ) : ParagraphModel()


    data class HtmlFirstParagraph(
        val news: News,
    ) : ParagraphModel()

    /**
     * The onLoadParagraph lambda is part of equals and hashCode, so two rows with the same news
     * but different lambdas compare unequal.
     */
    data class HtmlParagraph(
        val news: News,
        val onLoadParagraph: () -> Unit
    ) : ParagraphModel() {
        /**
         * Declared in the body, so paragraph is left out of equals, hashCode, toString and copy,
         * and a copy starts again with an empty string.
         */
        var paragraph = ""
    }


    data class NewsLastParagraph(
        var news: News,
        val paragraph: String
    ) : ParagraphModel()

    data class NewsComplianceDisplayLastParagraph(
        var news: News,
        val paragraph: String
    ) : ParagraphModel()

    data class NewsImageParagraph(
        val news: News,
        val imageUrl: String
    ) : ParagraphModel()

    data class AdItem(
        val positionId: String,
        val id: String = UUID.randomUUID().toString()
    ) : ParagraphModel()

    data class HotNewsItem(
        val list: List<News>,
    ) : ParagraphModel()

    data class ForyouHeaderItem2(val list: List<MediaDetailModel>) : ParagraphModel()

    data class RelatedNewsItem(
        val list: List<News>,
        val isAiNews: Boolean
    ) : ParagraphModel()

    data class ShortsVideoItem(
        val list: List<News>?,
    ) : ParagraphModel()


    data class PostDiscussItem(val news: News) : ParagraphModel()

    data class NorPostItem(val news: News) : ParagraphModel()

    data class EditorChoicesItem(val list: List<News>?) : ParagraphModel()


    data class ElectionCandidateH2hModel(
        val title: String,
        val candidates: List<ElectionCandidateH2h>
    ) : ParagraphModel()


    data class AddNewsDeskWidgetTipModel(
        val weatherInfo: WeatherInfo?, val news: List<News>
    ) : ParagraphModel()


    /**
     * Returns false for the nine listed subtypes and true for every other one. For example,
     * NewsParagraph gives false and RecommendNews gives true.
     */
    fun checkDrawDivider(): Boolean {
        return when (this) {
            is AdItemParagraph,
            is PostDiscussItem,
            is NewsParagraph,
            is FirstParagraph,
            is HtmlFirstParagraph,
            is HtmlParagraph,
            is NewsImageParagraph,
            is AdItemRecommendNews,
            is AdItem -> false
            else -> true
        }
    }

    /**
     * True only for the five listed subtypes.
     */
    fun isStandardNewModel(): Boolean {
        return this is RecommendCommonNews ||
                this is RecommendHotCommentNews ||
                this is RecommendNews ||
                this is PostDiscussItem ||
                this is NorPostItem
    }

    /**
     * Only AdItem gives false here, so NewsParagraph gives true here even though checkDrawDivider
     * gives false for it.
     */
    fun checkDrawDividerWeb(): Boolean {
        return when (this) {
            is AdItem -> false
            else -> true
        }
    }
    /**
     * AdItemRecommendNews is true here but false in checkDrawDivider.
     */
    fun checkSpecialDivider(): Boolean {
        return when (this) {
            is NewsLastParagraph,
            is NewsComplianceDisplayLastParagraph,
            is RelatedNewsItem,
            is AdItemRecommendNews,
            is EditorChoiceNewsItem -> true

            else -> false
        }
    }

    data class EditorChoiceNewsItem(
        val news: News
    ) : ParagraphModel()

}
