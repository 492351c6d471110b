/*
 * Records a follow or unfollow of keywords, and getBody emits one followKeyword object per
 * keyword. A list of three keywords therefore yields a three-element array that shares one action.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class FollowKeywordEvent(
    private val keyword: List<String>,
    private val action: String
) : BaseEvent() {
    companion object {
        const val ACTION_FOLLOW = "follow"
        const val ACTION_UNFOLLOW = "unfollow"
        private const val EVENT = "followKeyword"
        private const val KEYWORD_ID = "keyword_id"

        fun onEvent(keyword: List<String>, action: String) {
            // Empty lists are skipped, so EventHub never receives an event from this helper that
            // would produce an empty array.
            if (keyword.isNotEmpty()) {
                EventHub.post(FollowKeywordEvent(keyword, action))
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val body = JsonArray()
        // Keywords are sent in list order, each as a string under keyword_id.
        keyword.forEach {
            val behavior = JsonObject()
            behavior.addProperty("timestamp", HttpConfig.getTimestamp())
            behavior.addProperty(KEYWORD_ID, it)
            behavior.addProperty("event", EVENT)
            behavior.addProperty("action", action)
            body.add(behavior)
        }
        return body
    }

}
