/*
 * Reports receive, show and click actions on pushed media news as one JSON object per event. Three
 * companion helpers take a PushClickParameter, an FcmPush or a News. Each derives recommend_type
 * and media_type in the same way, sets push_type and posts a MediaNewsEvent to EventHub. getBody
 * then writes every stored field, nulls included, under fixed keys.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushClickParameter
import analytics.BaseEvent

/**
 * Every field except push_type is nullable, and Gson's addProperty stores a null String as JSON
 * null rather than skipping the key.
 */
class MediaNewsEvent(
    private val action: String?,
    private val newsId: String?,
    private val key_word: String?,
    private val media_id: String?,
    private val recommend_type: String?,
    private val media_type: String?,
    private val state_name: String?,
    private val city_name: String?,
    private val code: String?,
    private val push_type: String
) : BaseEvent() {
    companion object {
        private const val EVENT = "pushMeidaNewsCli"
        const val ACTION_RECIEVE = "recieve"
        const val ACTION_SHOW = "show"
        const val ACTION_CLICK = "click"

        fun onMediaNewsCLickEvent(action: String,parameter: PushClickParameter){
            // Only a recommend type of exactly "0" counts as "sys", and any other value, null
            // included, becomes "manual". Likewise, a notice type of "15" gives "country" and
            // anything else gives "local".
            val recommend_type = if (parameter.recommendType == "0") {
                "sys"
            } else {
                "manual"
            }
            val media_type = if (parameter.noticeType == "15") {
                "country"
            } else {
                "local"
            }
            // This is the only helper where push_type depends on the input: fromFcm true gives
            // "FCM" and false gives "Local".
            val push_type = if (parameter.fromFcm) {
                "FCM"
            } else {
                "Local"
            }
            // The parameter's newsEvent is stored as key_word and its iso as code.
            EventHub.post(MediaNewsEvent(action,  parameter.newsId.toString(), parameter.newsEvent, parameter.mediaId, recommend_type, media_type, parameter.stateName, parameter.cityName, parameter.iso, push_type))
        }

        /**
         * @param action click、show、recieve
         */
        fun onMediaNewsEvent(action:String , fcmPush: FcmPush) {
            val recommend_type = if (fcmPush.recommendType == "0") {
                "sys"
            } else {
                "manual"
            }
            val media_type = if (fcmPush.noticeType == "15") {
                "country"
            } else {
                "local"
            }
            // Every event built from an FcmPush is labelled FCM.
            val push_type =  "FCM"
            EventHub.post(MediaNewsEvent(action,  fcmPush.newsId, fcmPush.newsEvent, fcmPush.mediaId.toString(), recommend_type, media_type, fcmPush.stateName, fcmPush.cityName, fcmPush.iso, push_type))
        }

        /**
         * @param action click、show、recieve
         */
        fun onMediaNewsEvent(action:String , news: News) {
            val recommend_type = if (news.recommendType == "0") {
                "sys"
            } else {
                "manual"
            }
            // The media type here comes from the string form of pushType, so a pushType that
            // prints as "15" gives "country".
            val media_type = if (news.pushType.toString() == "15") {
                "country"
            } else {
                "local"
            }
            // Every event built from a News is labelled Local, and its eventId fills key_word.
            val push_type =   "Local"
            EventHub.post(MediaNewsEvent(action,  news.newsId.toString(), news.eventId, news.mediaId.toString(), recommend_type, media_type, news.stateName, news.cityName, news.iso, push_type))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val body = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("timestamp", HttpConfig.getTimestamp())
        jsonObject.addProperty("event", EVENT)
        jsonObject.addProperty("action", action)
        jsonObject.addProperty("news_id", newsId)
        jsonObject.addProperty("key_word", key_word)
        jsonObject.addProperty("media_id", media_id)
        jsonObject.addProperty("recommend_type", recommend_type)
        jsonObject.addProperty("media_type", media_type)
        jsonObject.addProperty("state_name", state_name)
        jsonObject.addProperty("city_name", city_name)
        jsonObject.addProperty("code", code)
        jsonObject.addProperty("push_type", push_type)
        body.add(jsonObject)
        return body
    }

}
