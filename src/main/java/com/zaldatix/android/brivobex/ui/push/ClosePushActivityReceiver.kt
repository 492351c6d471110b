/*
 * Passes a close-push broadcast on to the app's event bus: when the action matches, the name and
 * appId extras go out in a ClosePushActivityEvent. Nothing is posted if the bus holder has no
 * instance.
 */
package com.zaldatix.android.brivobex.ui.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zaldatix.android.brivobex.core.eventbus.ClosePushActivityEvent
import app.bus.EventBusHolder

class ClosePushActivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Intents without an action are dropped before any extra is read.
        val action = intent.action ?: return
        val name = intent.getStringExtra("name")
        val appId = intent.getStringExtra("appId")

        if (action == "com.news.base.push.close") {
            EventBusHolder.instance.get()?.post(false, ClosePushActivityEvent::class.java.name, ClosePushActivityEvent(name, appId))
        }

    }
}
