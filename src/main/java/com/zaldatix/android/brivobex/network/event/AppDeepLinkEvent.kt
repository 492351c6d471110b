/*
 * Describes the opening of an app deep link as an analytics event whose body is one JSON object
 * holding the url and a timestamp taken when getBody runs.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class AppDeepLinkEvent(
    private val url: String,

    ) : BaseEvent() {
    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("event", "appDeeplink")
                addProperty("url", url)
                addProperty("timestamp", HttpConfig.timestamp())
            })
        }
    }
}
