/*
 * Reports a set of preference names: onPreferenceEvent skips an empty list and sends the rest
 * through EventHub, and getBody emits one favorType object per name.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class PreferenceEvent(private val names: List<String>) : BaseEvent() {
    companion object {
        private const val EVENT = "favorType"
        private const val TITLE = "title"

        fun onPreferenceEvent(names: List<String>) {
            if (names.isEmpty()) return
            EventHub.instance.send(PreferenceEvent(names))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        // Each name gets its own object and timestamp, so three names produce a three-element
        // array.
        return JsonArray().also { array ->
            names.forEach { name ->
                array.add(JsonObject().also { json ->
                    json.addProperty("timestamp", HttpConfig.getTimestamp())
                    json.addProperty(TITLE, name)
                    json.addProperty("event", EVENT)
                })
            }
        }
    }
}
