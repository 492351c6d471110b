/*
 * Records how long a module was in use: onEvent builds the event from a module name, a duration
 * and an optional module type and sends it through EventHub, whose getBody call yields a single
 * moduleTime object.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent

class ModuleDurationTime(
    private val module: String,
    private val duration: Long,
    private val moduleType: String?
) : BaseEvent() {
    companion object {
        fun onEvent(module: String, duration: Long, moduleType: String? = null) {
            EventHub.instance.send(ModuleDurationTime(module, duration, moduleType))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().also { array ->
            array.add(JsonObject().also { event ->
                event.addProperty("timestamp", HttpConfig.getTimestamp())
                event.addProperty("event", "moduleTime")
                event.addProperty("module", module)
                event.addProperty("duration", duration)
                // module_type is left out entirely when the type is null or empty, so a call that
                // keeps the default null adds no such key.
                if (!moduleType.isNullOrEmpty()) {
                    event.addProperty("module_type", moduleType.toString())
                }
            })
        }
    }
}
