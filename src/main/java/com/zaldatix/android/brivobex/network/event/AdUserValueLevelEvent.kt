/*
 * Posts a user value level to EventHub through onEvent; getBody then serializes it as a single
 * JSON object in an array, under the event name userValue.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class AdUserValueLevelEvent(

    private val adUserValueLevelString: String
) : BaseEvent() {
    companion object {

        fun onEvent(adUserValueLevelString: String) {
            EventHub.post(AdUserValueLevelEvent(adUserValueLevelString))
        }

        private const val EVENT = "userValue"


    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("timestamp", HttpConfig.timestamp())
                addProperty("event", EVENT)
                // The level string goes out under the generic type key, so the receiver tells it
                // apart from other events only by the userValue event name.
                addProperty("type", adUserValueLevelString)
            })
        }
    }

}
