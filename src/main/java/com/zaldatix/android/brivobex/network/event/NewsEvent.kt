/*
 * Reports user interactions with a news item. The companion's entry points drop a null News, build
 * a NewsEvent with an action string from NewsInterActiveEnum, set the optional page, module type,
 * read progress and web flag, and send it through EventHub. getBody later copies the item's fields
 * into one interactive object. The page-related fields are mutable so callers can set them after
 * construction, and they reach the body only for the read action.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.model.News
import analytics.BaseEvent

class NewsEvent(
    private val news: News,
    private val action: String,
    private val duration: Long
) : BaseEvent() {

    var page = ""
    var moduleType = ""
    var readProcess = 0
    var isWeb = 0

    companion object {

        private const val EVENT = "interactive"

        const val PAGE_FORYOU = "foryou"
        const val PAGE_LOCAL = "local"
        const val PAGE_OTHER = "other"
        const val PAGE_DETAIL = "Detail"
        const val PAGE_PUSH = "push"

        const val module_type_top = "top"
        const val module_type_relate_news = "relate_news"
        const val module_type_google_trend = "google_trend"
        const val module_type_hot_comment = "hot_comment"
        const val module_type_feed = "feed"

        fun onNewsEvent(
            news: News?,
            action: NewsInterActiveEnum = NewsInterActiveEnum.ActionRead,
            duration: Long = 0
        ) {
            if (news == null) return

            EventHub.instance.send(NewsEvent(news, action.actionName, duration))
        }

        /**
         * Shared by all events for the life of the process and keyed by newsId, it holds the
         * highest read progress already sent for each item.
         */
        val lastReportReadProcessMap = hashMapOf<Long, Int>()
        fun onNewsReadEvent(page: String, moduleType: String, news: News?, duration: Long, readProcess: Int, web: Int) {
            if (news == null) return

            // A read is sent only when its progress is higher than the stored value. With 30
            // stored, a call with 20 is dropped, and one with 60 is sent and stores 60. A missing
            // entry counts as 0, so progress of 0 or less is never reported.
            val lastReportRead = lastReportReadProcessMap[news.newsId] ?: 0
            if (readProcess > lastReportRead) {
                lastReportReadProcessMap[news.newsId] = readProcess
                news.newsId
                EventHub.instance.send(NewsEvent(news, NewsInterActiveEnum.ActionRead.actionName, duration).also {
                    it.page = page
                    it.moduleType = moduleType
                    it.isWeb = web
                    it.readProcess = readProcess
                })
            } else {
                news.newsId
            }
        }

        fun onPushNotInterestedEvent(news: News?) {
            if (news == null) return

            EventHub.instance.send(NewsEvent(news, NewsInterActiveEnum.ActionPushNotInterested.actionName, 0L).also {
                it.page = PAGE_PUSH
            })
        }

    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().also { array ->
            array.add(JsonObject().also { jsonObject ->
                jsonObject.addProperty("timestamp", HttpConfig.getTimestamp())
                jsonObject.addProperty("event", EVENT)
                jsonObject.addProperty("news_id", news.newsId)
                jsonObject.addProperty("category_id", news.categoryId)
                jsonObject.addProperty("media_name", news.mediaName)
                jsonObject.addProperty("tags", news.tags)
                jsonObject.addProperty("area_keywords", news.areaKeywords)
                jsonObject.addProperty("topic_id", news.topicId)
                jsonObject.addProperty("action", action)
                jsonObject.addProperty("duration", duration)
                // page, module_type, read_process and web are written only for read events; other
                // actions carry just the shared news fields and the duration.
                if (action == NewsInterActiveEnum.ActionRead.actionName) {
                    jsonObject.addProperty("page", page)
                    jsonObject.addProperty("module_type", moduleType)
                    jsonObject.addProperty("read_process", readProcess)
                    jsonObject.addProperty("web", isWeb)
                }
                jsonObject.addProperty("event_id", news.eventId)
            })
        }
    }
}
