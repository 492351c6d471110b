/*
 * Reports the device's city position: onEvent filters the input and posts a CityLocationEvent to
 * EventHub, and getBody emits one JSON object with the coordinates, the city and the state fields.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class CityLocationEvent(
    private val lon: Double,
    private val lat: Double,
    private val city: String,
    private val stateId: String,
    private val stateName: String
) : BaseEvent() {
    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            add(JsonObject().apply {
                addProperty("event", VALUE_EVENT)
                // lon and lat are added as JSON numbers, not as strings.
                addProperty(KEY_LON, lon)
                addProperty(KEY_LAT, lat)
                addProperty(KEY_CITY, city)
                addProperty(KEY_STATE_ID, stateId)
                addProperty(KEY_STATE_NAME, stateName)
                addProperty("timestamp", HttpConfig.timestamp())
            })
        }
    }

    companion object {
        fun onEvent(lon: Double, lat: Double, city: String, stateId: String, stateName: String) {
            // Only the city is checked, so an empty stateId or stateName is still sent; for
            // example onEvent(2.35, 48.85, "", "x", "y") posts nothing, while a non-empty city
            // with empty state strings is posted.
            if (city.isNotEmpty())
                EventHub.post(CityLocationEvent(lon, lat, city, stateId, stateName))
        }

        private const val VALUE_EVENT = "cityPosition"
        private const val KEY_LON = "lon"
        private const val KEY_LAT = "lat"
        private const val KEY_CITY = "city"
        private const val KEY_STATE_ID = "state_id"
        private const val KEY_STATE_NAME = "state_name"
    }
}
