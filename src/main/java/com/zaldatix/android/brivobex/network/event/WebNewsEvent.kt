/*
 * Reports a news item's id, media id and media name as a newsErr event, posted through the
 * companion's onWebNewsEvent.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.model.News
import analytics.BaseEvent

class WebNewsEvent(private val news: News) : BaseEvent() {
    companion object {
        private const val EVENT = "newsErr"

        fun onWebNewsEvent(news: News?) {
            // A null item is ignored, so the event always has a news object when getBody runs.
            if (news == null) return
            EventHub.post(WebNewsEvent(news))
        }
    }


    override fun getBody(context: Context?) = JsonArray().apply {
        val js = JsonObject()
        js.addProperty("timestamp", HttpConfig.getTimestamp())
        js.addProperty("event", EVENT)
        js.addProperty("news_id", news.newsId)
        // The media id goes out under "mediaid" and the media name under "msource".
        js.addProperty("mediaid", news.mediaId)
        js.addProperty("msource", news.mediaName)
        add(js)
    }
}
