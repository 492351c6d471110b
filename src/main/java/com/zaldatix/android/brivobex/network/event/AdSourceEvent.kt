/*
 * Reports an ad-source event: onShow builds an AdSourceEvent and posts it to EventHub, and getBody
 * turns it into a one-element JSON array.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class AdSourceEvent(
    private val type: String
) : BaseEvent() {
    companion object {
        fun onShow(type: String) {
            EventHub.post(AdSourceEvent(type))
        }

        private const val EVENT = "adSource"
    }


    /**
     * The timestamp is read when getBody runs, not when onShow creates the event, so the two
     * moments can differ.
     */
    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("timestamp", HttpConfig.timestamp())
                addProperty("event", EVENT)
                addProperty("type", type)
            })
        }
    }
}
