/*
 * Reports a failed local service as one localCanNotOpen JSON object carrying the local id and URL.
 * The companion helper posts the event to EventHub, and getBody adds the current user's location
 * and the network type when a user is available.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.EventHub
import analytics.HttpConfig
import app.net.errors.UserSession
import app.startup2.NetworkUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.NewsApplication
import analytics.BaseEvent

class LocalServiceEvent(private val localId: String, private val url: String) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val body = JsonArray()
        val event = JsonObject()
        event.addProperty("event", "localCanNotOpen")
        event.addProperty("local_id", localId)
        event.addProperty("url", url)
        val user = UserSession.getCurrentUser()
        // Without a current user, country, city, state_name and network_type are all left out, and
        // only event, local_id, url and timestamp are sent.
        user?.let {
            //新闻用户的账户信息
            event.addProperty("country", it.lastCountry)
            event.addProperty("city", it.city)
            event.addProperty("state_name", it.adminCode)
            // network type 2 means Wi-Fi
            val networkType = NetworkUtils.getNetworkType(NewsApplication.getContext())
            event.addProperty("network_type", if (networkType == 2) "Wifi" else "Other")
        }
        event.addProperty("timestamp", HttpConfig.getTimestamp())
        //增加数据
        body.add(event)
        return body
    }

    companion object {
        fun onLocalServiceFail(localId: String,url : String){
            EventHub.post(LocalServiceEvent(localId,url))
        }
    }
}
