/*
 * Reports a search term with its search type, posted only through the companion's onSearchEvent,
 * which filters what gets sent. getBody builds a one-object JSON array with the event name, type,
 * keyword and timestamp.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class SearchEvent(private val type: String, private val keyword: String) : BaseEvent() {

    companion object {
        private const val VALUE_EVENT = "searchTerm"

        private const val KEY_TYPE = "type"
        private const val KEY_KEYWORD = "keyword"

        const val VALUE_TYPE_NEWS = "news"
        const val VALUE_TYPE_CHANNEL = "channel"

        fun onSearchEvent(type: String, keyword: String) {
            // Only the news and channel types with a non-empty keyword are posted. A type such as
            // "video", or a keyword of "", is dropped without any notice to the caller.
            if ((type == VALUE_TYPE_NEWS || type == VALUE_TYPE_CHANNEL) && keyword.isNotEmpty()) {
                EventHub.post(SearchEvent(type, keyword))
            }
        }
    }

    override fun getBody(context: Context?) = JsonArray().apply {
        val js = JsonObject()
        js.addProperty("event", VALUE_EVENT)
        js.addProperty(KEY_TYPE, type)
        js.addProperty(KEY_KEYWORD, keyword)
        js.addProperty("timestamp", HttpConfig.getTimestamp())
        this.add(js)
    }
}
