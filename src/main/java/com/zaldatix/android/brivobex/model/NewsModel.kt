/*
 * Defines every kind of row a news feed can hold, as one sealed type whose subclasses each wrap
 * the data for a single row. The three member checks sort rows by their subclass: which count as a
 * standard news row, which get a divider drawn, and which need the special divider. A further
 * check tells whether a row is the local top header. The companion object holds the string keys
 * that name feed and source types, plus one count limit.
 */
package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.model.election.ElectionCandidateDetail
import com.zaldatix.android.brivobex.model.election.ElectionCandidateH2h
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.election.ElectionActivity
import com.zaldatix.android.brivobex.weather.data.WeatherInfo

import app.city.FeedTag

import java.util.ArrayList
import java.util.UUID

sealed class NewsModel {
    /**
     * Holds both the detail record and the candidate it belongs to, and equality compares both.
     */
    data class ElectionSingleCandidateItem(val detail: ElectionCandidateDetail, val candidate: ElectionCandidate): NewsModel()

    data class ElectionVoteResultModel(val info: ElectionVoteResult): NewsModel()

    data class ElectionCandidateH2hModel(val title: String, val candidates: ArrayList<ElectionCandidateH2h>): NewsModel()

    data class ElectionCandidateSummary(val candidates: ArrayList<ElectionCandidate>): NewsModel()

    data class ElectionScheduleBottomItem(
        var desc: String
    ): NewsModel()

    /**
     * isFromDetail defaults to false, so only callers that pass true mark a schedule row as coming
     * from a detail screen.
     */
    data class ElectionScheduleItem(val scheduleInfo: ElectionSchedule, val from: Int, val isFromDetail: Boolean = false): NewsModel()

    data class ShortsVideoItem(val list: List<News>?): NewsModel()

    data class ForyouElectionScheduleItem(val scheduleInfos: List<ElectionSchedule>,val from: Int): NewsModel()

    /**
     * Each AdItem built without an explicit id gets its own random UUID. Two ad rows with the same
     * positionId therefore still compare unequal. Pass the id to keep an item equal when it is
     * rebuilt.
     */
    data class AdItem(val positionId: String, val id: String = UUID.randomUUID().toString()): NewsModel()
    data class AdHistoryItem(val positionId: String, val id: String = UUID.randomUUID().toString(), val dayTime: Long): NewsModel() {
        /**
         * Equal only when positionId, id and dayTime all match, the same fields the generated
         * hashCode covers. Because id defaults to a fresh UUID, two items made without an id
         * differ even with the same positionId and dayTime.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdHistoryItem) {
                return false
            }

            if (positionId != other.positionId) {
                return false
            }
            if (id != other.id) {
                return false
            }
            if (dayTime != other.dayTime) {
                return false
            }

            return true
        }
    }

    /**
     * medias is a var constructor property, so it takes part in equals and hashCode. Replacing the
     * list changes how the row compares.
     */
    data class FollowMediaItem(var medias: List<NewsMediaV2>, val num: Int): NewsModel()
    data class BottomItem(var desc: String): NewsModel()
    data class BottomMoreItem(var desc: String): NewsModel()
    data class ExpandItem(var desc: String): NewsModel() {
        /**
         * groupId starts at -1 and, like isVisible, is declared in the class body. Neither field
         * counts in equals, hashCode or toString, and copy() resets both to their defaults.
         */
        var groupId = -1
        /** False while the footer is hidden during a reload. */
        var isVisible = true
    }

    data class HintNoticeItem(var desc: String): NewsModel()
    data class HintHeadItem(val desc: String): NewsModel()
    data class LocalHeaderItem(val list: List<LocalServiceModel>?): NewsModel()
    /**
     * Both weatherInfo and list may be null, so the row can exist before any weather data has
     * loaded.
     */
    data class WeatherHeaderItem(val weatherInfo: WeatherInfo?, val list: List<WeatherInfo>?): NewsModel()
    data class ForyouElectionBannerItem(val from: ElectionActivity.Launcher.Source): NewsModel()
    data class ForyouTrendsItem(val list: List<DailyTrendingNewsInfo>): NewsModel()
    data class ForyouHeaderItem2(val list: List<MediaDetailModel>?): NewsModel()
    data class ForyouTopHeaderItem(val list: List<News>): NewsModel()
    data class LocalTopHeaderItem(val list: List<News>?): NewsModel()
    data class ForyouHeaderItem(val list: List<News>?): NewsModel()
    data class HotCommentNewsItem(val news: News): NewsModel()
    data class CommonNewsItem(val news: News): NewsModel() {
        /**
         * Declared outside the constructor, so two CommonNewsItems for the same news are equal
         * whatever their mode. copy() also returns it to false.
         */
        var isDetailMode = false
    }
    data class SearchNewsItem(val news: News): NewsModel()
    data class ForyouLocationItem(val desc: String = ""): NewsModel()
    data class ForyouLocationIpDifferentItem(val desc: String = ""): NewsModel()
    data class HotSearchTermItem(val list: List<DailyTrendingNewsInfo>):NewsModel()
    data class LableItem(val list: List<FeedTag>):NewsModel()
    data class CrimeReportItem(val data:CirmeReportPush):NewsModel()
    data class LocalHintMoreCityItem(val id: String):NewsModel()
    data class ElectionDiscussItem(val news: News):NewsModel()
    data class NorPostItem(val news: News):NewsModel()
    data class EditorChoiceNewsItem(val news: News):NewsModel()
    data class CommonSmallItem(val news: News):NewsModel()
    data class EditorChoiceItem(val list: List<News>?) : NewsModel()

    data class HistoryNewsItem(val news: News): NewsModel()

    /**
     * dateStart is fixed at construction, but dateEnd can be flipped later. Both are constructor
     * properties, so changing dateEnd changes equality.
     */
    data class MediaNewsItem(
        val news: News,
        val dateStart: Boolean = false,
        var dateEnd: Boolean = false
    ): NewsModel()

    /**
     * 是否是标准的 NewModel
     */
    fun isStandardNewModel() = this is SearchNewsItem
            || this is CommonNewsItem
            || this is HotCommentNewsItem
            || this is ElectionDiscussItem
            || this is NorPostItem
            || this is CommonSmallItem

    /**
     * 是否要画分割线
     */
    fun checkDrawDivider(): Boolean {
        // Exactly four row kinds skip the divider. Every other subclass falls to else and gets
        // one, so a new subclass draws a divider unless it is added here. For example, AdItem
        // gives false and CommonNewsItem gives true.
        return when(this) {
            is AdItem -> false
            is ElectionScheduleItem -> false
            is LocalHintMoreCityItem -> false
            is AdHistoryItem -> false
            else -> true
        }
    }

    /**
     * The opposite default to checkDrawDivider: only ForyouHeaderItem2, ForyouTrendsItem and
     * EditorChoiceNewsItem return true, and any other subclass returns false.
     */
    fun checkSpecialDivider(): Boolean {
        return when(this) {
            is ForyouHeaderItem2 -> true
            is ForyouTrendsItem -> true
            is EditorChoiceNewsItem -> true
            else ->false
        }
    }

    /**
     * True for LocalTopHeaderItem alone; every other row, including ForyouTopHeaderItem, returns
     * false.
     */
    fun isFirstNativeBelowThisNewModel(): Boolean{
        return when(this) {
            is LocalTopHeaderItem -> true
            else ->false
        }
    }

    /**
     * Feed and source type keys compared as exact strings, so case matters, as in "TalmeRen_Event"
     * and "ForYou-Top".
     */
    companion object {
        const val TYPE_SEARCH = "search"
        const val TYPE_HEADLINES = "headlines"
        const val TYPE_FORYOU = "foryou"
        const val TYPE_VIDEO = "video"
        const val TYPE_LOCAL = "local"
        const val TYPE_PREFERENCE = "preference"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_MEDIA = "media"
        const val TYPE_PUSH = "push"
        const val TYPE_RESIDENT_PUSH = "resident_push"
        const val TYPE_WEATHER = "weather"
        const val TYPE_OFFLINE = "offline"
        const val TYPE_CITY = "city"
        const val TYPE_FAVOR = "favor"
        const val TYPE_DEEPLINK = "deeplink"
        const val TYPE_TOP = "top"
        const val TYPE_POP_RECOMMEND = "pop_recommend"
        const val TYPE_TIME_TRENDS = "time_trends"
        const val TYPE_DAILY_TRENDS = "daily_trends"
        const val TYPE_TOPIC = "topic"
        const val TYPE_FAVOR_VIDEO = "favor_video"
        const val TYPE_TALMEREN_EVENT = "TalmeRen_Event"
        const val TYPE_HOT_WORD = "hot_word"
        const val TYPE_HOT_COMMENT = "hot_comment"
        const val TYPE_RELATE_NEWS = "relate_news"
        const val TYPE_HOT_COMMENT_PUSH = "hot_comment_push"
        const val CONTINUE_NEWS = "ContinueNews"
        const val TYPE_EDITOR_CHOICE = "editor_choice"
        const val TYPE_NEWS_PUSH = "news_push"
        const val TYPE_FORYOU_TOP = "ForYou-Top"
        /**
         * The value of TYPE_LISTEN_NEWS is a prefix of this one, so only an exact comparison keeps
         * the two keys apart.
         */
        const val TYPE_LISTEN_NEWS_LIST = "type_listen_news_list"
        const val TYPE_LISTEN_NEWS = "type_listen_news"
        const val TYPE_HISTORY_TODAY="historyToday"

        const val TYPE_ELECTION_CANDIDATE = "election_candidate"
        const val TYPE_ELECTION_SCHEDULE = "election_schedule"

        /**
         * These keys are the base election keys with "_detail" appended, so a prefix match on
         * "election_candidate" would also accept the detail key.
         */
        const val TYPE_ELECTION_CANDIDATE_DETAIL = "election_candidate_detail"
        const val TYPE_ELECTION_SCHEDULE_DETAIL = "election_schedule_detail"

        const val MAX_HOT_HEAD_COUNT = 8
    }
}
