/*
 * Describes a deep link tied to a source: getBody emits one deeplink object carrying the type
 * code, the url and a timestamp read when the body is built.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class DeepLinkEvent(
    private val type: String,
    private val url: String
) : BaseEvent() {
    companion object {
        /**
         * These are source codes for type, but the constructor accepts any string and sends it
         * unchanged.
         */
        const val TYPE_FB = "FB"
        const val TYPE_AF = "AF"
        const val TYPE_GOOGLE = "GG"
        const val TYPE_TT = "TK"
    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("event", "deeplink")
                addProperty("type", type)
                addProperty("url", url)
                addProperty("timestamp", HttpConfig.timestamp())
            })
        }
    }
}
