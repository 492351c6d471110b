/*
 * Reports a key and its referrer value as one googleChannel JSON object, posted through the
 * companion onEvent helper.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class GoogleChannelEvent(private val key: String, private val referrer: String) :
    BaseEvent() {
    companion object {
        fun onEvent(key: String, referrer: String) {
            EventHub.post(GoogleChannelEvent(key, referrer))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val body = JsonArray()
        // Any exception while filling the object is printed and swallowed. If it happens before
        // body.add, the returned array is empty.
        try {
            val json = JsonObject()
            json.addProperty("event", "googleChannel")
            json.addProperty("key", key)
            json.addProperty("key_value", referrer)
            BaseEvent.fillMccMnc(context, json)
            // This timestamp comes from System.currentTimeMillis().
            json.addProperty("timestamp", System.currentTimeMillis())
            body.add(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return body
    }
}
