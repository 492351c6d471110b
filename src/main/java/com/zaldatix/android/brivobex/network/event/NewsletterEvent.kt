/*
 * Reports shows, clicks and not-interested clicks on push notifications. Each companion method
 * fixes the action, checks the ids and sends a NewsletterEvent through EventHub. The from value
 * names the kind of push and is sent as module_type.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class NewsletterEvent(private val action: String, private val newsId: Long, private val resId: Int, private val from: String): BaseEvent() {

    companion object {
        const val FROM_PUSH = "normal_push2"
        const val FROM_PUSH_LOCAL = "local_push2"
        const val FROM_RESIDENT_PUSH = "resident_push2"
        const val FROM_PUSH_LOCAL_RETAIN = "local_retain_push2"
        const val ACTION_SHOW = "show"
        const val ACTION_CLICK = "click"
        const val ACTION_CLICK_NOT_INTERESTED = "not_interested_click"

        fun onShowEvent(newsId: Long?, resId: Int?, from: String) {
            // A missing newsId or resId, or a resId of 0, drops the event silently. The same check
            // guards all three entry points.
            if (newsId == null || resId == null || resId == 0) return

            EventHub.instance.send(NewsletterEvent(ACTION_SHOW, newsId, resId, from))
        }

        fun onClickEvent(newsId: Long?, resId: Int?, from: String) {
            if (newsId == null || resId == null || resId == 0) return

            EventHub.instance.send(NewsletterEvent(ACTION_CLICK, newsId, resId, from))
        }

        fun onClickNotInterestedEvent(newsId: Long?, resId: Int?, from: String) {
            if (newsId == null || resId == null || resId == 0) return

            EventHub.instance.send(NewsletterEvent(ACTION_CLICK_NOT_INTERESTED, newsId, resId, from))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().also { array ->
            array.add(JsonObject().also { jsonObject ->
                jsonObject.addProperty("event", "moduleAction")
                jsonObject.addProperty("module_type", from)
                jsonObject.addProperty("action", action)
                jsonObject.addProperty("m_id", resId)
                jsonObject.addProperty("m_sid", newsId)
                jsonObject.addProperty("action", action)
                jsonObject.addProperty("timestamp", HttpConfig.getTimestamp())
            })
        }
    }
}
