/*
 * Reports the user's state as a one-object JSON array with its id and name, posted through the
 * companion's onEvent.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class StateLocationEvent(private val stateId: String, private val stateName: String) : BaseEvent() {


    companion object {
        private const val KEY_STATE_ID = "state_id"
        private const val KEY_STATE_NAME = "state_name"
        private const val VALUE_EVENT = "userState"

        fun onEvent(stateId: String, stateName: String) {
            // The check covers only the id: an empty id drops the event, while an empty stateName
            // is still sent as "".
            if (stateId.isNotEmpty()) {
                EventHub.post(StateLocationEvent(stateId, stateName))
            }
        }
    }

    override fun getBody(context: Context?) = JsonArray().apply {
        val js = JsonObject()
        js.addProperty("event", VALUE_EVENT)
        js.addProperty(KEY_STATE_ID, stateId)
        js.addProperty(KEY_STATE_NAME, stateName)
        js.addProperty("timestamp", HttpConfig.getTimestamp())
        this.add(js)
    }
}
