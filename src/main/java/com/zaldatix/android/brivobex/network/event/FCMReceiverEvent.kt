/*
 * Reports a push-message behavior as a single businessBehavior JSON object. The companion helper
 * fixes the behavior id to ACTION_RECEIVER and posts the event to EventHub, and getBody later
 * turns the stored values into the payload.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class FCMReceiverEvent(private val action: String, private val noticeType: String? = null, private val state: String? = null, private val style: String? = null, private val pushId: String? = null, private val allowState: String? = null, private val priority: String? = null) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val body = JsonArray()
        val behavior = JsonObject()
        behavior.addProperty("event", "businessBehavior")
        behavior.addProperty("behavior_id", action)
        // Each optional value is written only when it is neither null nor empty. A receipt with
        // only pushId set therefore carries behavior_id, ext3 and timestamp and no other ext keys.
        if (!noticeType.isNullOrEmpty()) {
            behavior.addProperty("sub_behavior_id", noticeType)
        }
        if (!state.isNullOrEmpty()) {
            behavior.addProperty("ext1", state)
        }
        if(!style.isNullOrEmpty()){
            behavior.addProperty("ext2", style)
        }
        if (!pushId.isNullOrEmpty()) {
            behavior.addProperty("ext3", pushId)
        }
        if (!allowState.isNullOrEmpty()) {
            behavior.addProperty("ext4", allowState)
        }
        if (!priority.isNullOrEmpty()) {
            behavior.addProperty("ext5", priority)
        }
        behavior.addProperty("timestamp", HttpConfig.getTimestamp())
        body.add(behavior)
        return body
    }

    companion object {
        const val ACTION_RECEIVER = "FCMPush_Recieve"

        /**
         * Arguments are forwarded in constructor order, so state1 becomes allowState (ext4) and
         * push_priority becomes priority (ext5).
         */
        fun onFcmReceiverEvent(noticeType: String? = null, state: String? = null, style: String? = null, pushId: String? = null, state1: String? = null, push_priority: String? = null) {
            EventHub.post(
                FCMReceiverEvent(
                    ACTION_RECEIVER, noticeType, state, style, pushId,
                state1, push_priority))
        }
    }
}
