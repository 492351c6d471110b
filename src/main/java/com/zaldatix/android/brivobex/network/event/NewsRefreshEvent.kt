/*
 * Reports how many news items a feed load returned: onEvent pairs a count with a source label and
 * sends it through EventHub, and getBody turns it into one newsVolume object.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class NewsRefreshEvent(private val num: Int, private val source: String) : BaseEvent() {
    companion object {
        private const val VALUE_EVENT = "newsVolume"
        private const val KEY_NUM = "num"
        private const val KEY_SOURCE = "source"

        /**
         * Source labels for the feed that was loaded. Callers pass one of these as source, though
         * any string is accepted and written as given.
         */
        const val SOURCE_FROM_FOLLOW = "follow"
        const val SOURCE_FROM_FORYOU = "foryou"
        const val SOURCE_FROM_LOCAL = "local"

        const val SOURCE_FROM_HEADLINES = "headlines"
        const val SOURCE_FROM_PREFERENCE = "Preference"


        fun onEvent(num: Int, source: String) {
            EventHub.instance.send(NewsRefreshEvent(num, source))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().also { array ->
            array.add(JsonObject().also { jsonObject ->
                jsonObject.addProperty("event", VALUE_EVENT)
                jsonObject.addProperty(KEY_NUM, num)
                jsonObject.addProperty(KEY_SOURCE, source)
                jsonObject.addProperty("timestamp", HttpConfig.getTimestamp())

            })
        }
    }
}
