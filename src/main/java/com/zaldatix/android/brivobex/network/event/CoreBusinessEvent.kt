/*
 * Reports push and business behaviour: the companion helpers create a CoreBusinessEvent and post
 * it to EventHub, and getBody turns it into one JSON object in which each optional field is added
 * only when present.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.HttpConfig
import analytics.EventHub
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class CoreBusinessEvent(
    private val action: String,
    private val function: String? = null,
    private val noticeType: String?=null,
    private val from:String?=null,
) : BaseEvent() {
    companion object {
        const val ACTION_SHOW = "Push_Show"
        const val ACTION_CLICK = "Push_Click"

        /**
         * onEvent sets only action and function, so noticeType and from stay null and ext1 and
         * ext2 are never written for these events.
         */
        fun onEvent(event: String, function: String? = null) {
            EventHub.post(CoreBusinessEvent(event, function))
        }

        fun onShowEvent(function: String? = null, noticeType: String? = null,from: String?=null) {
            // The literal "Push_Show" equals ACTION_SHOW, and onClickEvent likewise sends
            // "Push_Click".
            EventHub.post(CoreBusinessEvent("Push_Show", function, noticeType,from))
        }

        fun onClickEvent(function: String? = null, noticeType: String? = null,from: String?=null) {
            EventHub.post(CoreBusinessEvent("Push_Click", function, noticeType,from))
        }
    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("event", "businessBehavior")
                addProperty("behavior_id", action)
                // A missing optional field is left out entirely rather than sent as null or empty;
                // for example onShowEvent("Weather", "2", null) yields behavior_id Push_Show,
                // sub_behavior_id Weather, ext1 2 and no ext2.
                if (!function.isNullOrEmpty()) {
                    addProperty("sub_behavior_id", function)
                }
                // a notice type of "0" is not reported
                if (!noticeType.isNullOrEmpty() && noticeType!="0") {
                    addProperty("ext1", noticeType)
                }
                if(!from.isNullOrEmpty()){
                    addProperty("ext2", from)
                }
                addProperty("timestamp", HttpConfig.timestamp())
            })
        }
    }
}
