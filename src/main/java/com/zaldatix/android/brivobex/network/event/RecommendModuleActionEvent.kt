/*
 * Records show and click actions on news items in recommendation modules, and reports each one as
 * an analytics event. Callers go through the companion's onEvent, which keeps per-page, per-module
 * sets of news ids already reported as shown, so a show is posted once per key until it is
 * cleared. The clear methods reset those sets: by page match, or only for ids collected from the
 * foryou top module. Each posted instance then builds its JSON body in getBody from the page,
 * module, action and the news item's fields.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.model.News
import analytics.BaseEvent

class RecommendModuleActionEvent(private val page: String, private val moduleType: String, private val action: String, private val news: News) : BaseEvent() {
    companion object {
        const val PAGE_FORYOU = "foryou"
        const val PAGE_LATEST = "Latest"
        const val PAGE_TOPIC = "Topic"
        const val PAGE_FOLLOWING = "Following"
        const val PAGE_TOP_NEWS_LIST = "TopNewsList"
        const val PAGE_TOP_LIST = "TopList"
        const val PAGE_SEARCH = "Search"
        const val PAGE_DETAIL = "Detail"
        const val PAGE_LINK = "NewsLink"
        const val PAGE_WEATHER = "Weather"
        const val PAGE_CATEGORY_TAB = "Category_tab"
        const val PAGE_WEB = "Web"
        const val PAGE_ME = "Me"
        const val PAGE_LOCAL = "local"
        const val PAGE_OTHER = "other"
        const val module_type_hot_news_dialog = "HotNews_Dialog"
        const val module_type_feed = "feed"
        const val module_type_feed_edited = "feed_edited"
        const val module_type_top = "top"
        const val module_type_local_top = "LocalTop"
        const val module_type_relate_news = "relate_news"
        const val module_type_hot_comment = "hot_comment"
        const val module_type_video = "video"
        const val module_type_google_trend = "google_trend"
        const val action_show = "show"
        const val action_click = "click"

        /**
         * Maps a "page,moduleType" key to the news ids already posted as shown under that key. It
         * lives in the companion, so it is shared by all callers for the life of the process and
         * only shrinks through the two clear methods.
         */
        private val hasReportShowEventMap = HashMap<String, HashSet<Long>>()

        /**
         * Ids shown in the foryou top module, kept apart so clearForyouTopNewsId can drop just
         * those from the shared map.
         */
        private val foryouTopShowIds = HashSet<Long>()

        /**
         * The comma-joined key is what clearHasReportShow substring-matches against, so a page
         * name that appears inside another key also matches it.
         */
        private fun getKey(page: String, moduleType: String): String {
            return "$page,$moduleType"
        }

        /**
         * Matching uses contains, not equality, so every key whose text includes the given string
         * is emptied, whether it comes from the page or the module part. Emptied ids can then be
         * reported as shown again.
         */
        fun clearHasReportShow(page: String) {
            for ((key, value) in hasReportShowEventMap) {
                if (key.contains(page)) {
                    value.clear()
                }
            }
        }

        /**
         * Only the foryou/top set loses the collected ids; other modules keep theirs even if they
         * hold the same id. The collected list is emptied after.
         */
        fun clearForyouTopNewsId() {
            val set = hasReportShowEventMap[getKey(PAGE_FORYOU, module_type_top)]
            for (id in foryouTopShowIds) {
                set?.removeIf { it == id }
            }
            foryouTopShowIds.clear()
        }

        fun onEvent(page: String, moduleType: String, action: String, news: News) {
            // Google trend modules are dropped before any state is touched, so they never get a
            // key in the map.
            if (moduleType == module_type_google_trend) return
            val key = getKey(page, moduleType)
            if (hasReportShowEventMap.containsKey(key).not()) {
                hasReportShowEventMap[key] = HashSet<Long>()
            }
            // The key was created just above, so the fallback set is never used; an action other
            // than show or click posts nothing but still leaves an empty set for the key.
            val hasReportShowNewsIdSet = hasReportShowEventMap[key] ?: HashSet<Long>()
            if (action == action_show) {
                // The id is recorded here even when the show below is skipped as a duplicate.
                if (page == PAGE_FORYOU && moduleType == module_type_top) {
                    foryouTopShowIds.add(news.newsId)
                }
                if (hasReportShowNewsIdSet.contains(news.newsId).not()) {
                    hasReportShowNewsIdSet.add(news.newsId)
                    EventHub.post(RecommendModuleActionEvent(page, moduleType, action, news))
                }
            } else if (action == action_click) {
                // A click on news not yet reported as shown reports the show first
                if (hasReportShowNewsIdSet.contains(news.newsId).not()) {
                    hasReportShowNewsIdSet.add(news.newsId)
                    EventHub.post(RecommendModuleActionEvent(page, moduleType, action_show, news))
                }
                // Clicks are never deduplicated: a click on an unseen item posts a show followed
                // by the click, and each later click posts only the click.
                EventHub.post(RecommendModuleActionEvent(page, moduleType, action, news))
            }
        }
    }

    override fun getBody(context: Context?) = JsonArray().apply {
        val js = JsonObject()
        js.addProperty("timestamp", HttpConfig.getTimestamp())
        js.addProperty("event", "recommendModuleAction")
        js.addProperty("page", page)
        js.addProperty("module_type", moduleType)
        js.addProperty("action", action)
        js.addProperty("batch_id", news.batchId)
        js.addProperty("m_id", news.resId)
        js.addProperty("news_id", news.newsId)
        js.addProperty("category_id", news.categoryId)
        js.addProperty("tags", news.tags)

        // Area names and admin names are joined with commas, skipping empty ones; areas (A, S1)
        // and ("", S2) give citys "A" and state "S1,S2". A null area list leaves both as empty
        // strings.
        val citys = StringBuffer()
        val states = StringBuffer()
        news.getAreaListFromJson()?.forEach {
            if (it.name.isNotEmpty()) {
                if (citys.isEmpty()) {
                    citys.append(it.name)
                } else {
                    citys.append(",").append(it.name)
                }
            }
            if (it.adminName.isNotEmpty()) {
                if (states.isEmpty()) {
                    states.append(it.adminName)
                } else {
                    states.append(",").append(it.adminName)
                }
            }
        }
        js.addProperty("citys", citys.toString())
        js.addProperty("state", states.toString())
        js.addProperty("event_id", news.eventId)
        this.add(js)
    }
}
