/*
 * Records the use of a core feature: onCoreEvent posts a CoreFunctionUseEvent to EventHub, and
 * getBody reports it under a fixed behaviour id, with the caller's from value as the
 * sub-behaviour.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.android.billingclient.api.AdReportHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class CoreFunctionUseEvent(
    private val from: String
) : BaseEvent() {
    companion object {

        /**
         * These are suggested values for from, but onCoreEvent accepts any string, so callers are
         * not limited to them.
         */
        const val NEWS_DETAIL_SHOW = "NewsDetail_Show"
        const val VIDEO_SHOW = "Video_Show"
        const val WEATHER_DETAIL_SHOW = "WeatherDetail_Show"
        const val LISTEN_NEWS_DETAIL_SHOW = "ListenNews_Details"
        const val CRIME_MAP_SHOW = "TalmeRen_Show"
        const val HISTORY_TODAY_SHOW = "HistoryToday_Show"
        const val POST_DETAIL_SHOW = "PostDetail_Show"

        fun onCoreEvent(from: String) {
            EventHub.post(CoreFunctionUseEvent(from))
        }
    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("event", "coreBehavior")
                addProperty("behavior_id", "Core_Function_Use_SuxD")
                // from is written as given, with no empty check, so an empty string is sent as an
                // empty sub_behavior_id.
                addProperty("sub_behavior_id", from)
                // A fresh nonce is taken from AdReportHelper.newNonce() each time the body is built,
                // not when the event is created.
                addProperty("nonce_id", AdReportHelper.newNonce())
                addProperty("timestamp", HttpConfig.timestamp())
            })
        }
    }
}
