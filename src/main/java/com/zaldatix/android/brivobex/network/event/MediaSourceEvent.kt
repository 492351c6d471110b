/*
 * Reports follow, unfollow, block or unblock actions on media sources: onMediaSourceEvent wraps a
 * list of source names and one action and sends them through EventHub, which later calls getBody
 * to turn them into the JSON body.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class MediaSourceEvent(private val names: List<String>, private val action: String) : BaseEvent() {
    companion object {
        private const val EVENT = "followSource"
        private const val MEDIA_SOURCE = "media_source"
        val ACTION_FOLLOW = "follow"
        val ACTION_UNFOLLOW = "unfollow"
        val ACTION_BLOCK = "block"
        val ACTION_UNBLOCK = "unblock"

        fun onMediaSourceEvent(names: List<String>, action: String) {
            // An empty list would produce an empty body, so nothing is sent.
            if (names.isEmpty()) return
            EventHub.instance.send(MediaSourceEvent(names, action))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        // Builds one JSON object per name, each with its own timestamp and the same action; two
        // names give a two-element array.
        return JsonArray().also { array ->
            names.forEach { name ->
                array.add(JsonObject().also { jsonObject ->
                    jsonObject.addProperty("timestamp", HttpConfig.getTimestamp())
                    jsonObject.addProperty(MEDIA_SOURCE, name)
                    jsonObject.addProperty("event", EVENT)
                    jsonObject.addProperty("action", action)
                })
            }
        }
    }
}
