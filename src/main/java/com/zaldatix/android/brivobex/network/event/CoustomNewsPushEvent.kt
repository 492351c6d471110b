/*
 * Tracks custom news push messages: onPushEvent posts a CoustomNewsPushEvent to EventHub, and
 * getBody emits one pushMsg object with the action and the news id.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class CoustomNewsPushEvent(
    private val action: String,
    private val newsId: String
) : BaseEvent() {
    companion object {
        fun onPushEvent(action: String, newsId: String) {
            EventHub.post(CoustomNewsPushEvent(action, newsId))
        }

        private const val EVENT = "pushMsg"

        /**
         * These are the action values for show, click and arrival; onPushEvent does not check that
         * action is one of them, so any string is sent as is.
         */
        const val TYPE_SHOW = "show"
        const val TYPE_CLICK = "click"
        const val TYPE_ARRIVE = "arrive"
    }


    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("timestamp", HttpConfig.timestamp())
                addProperty("event", EVENT)
                addProperty("action", action)
                addProperty("news_id", newsId)
            })
        }
    }
}
