/*
 * Turns the app's widget-configured broadcast into an AddWidgetEvent on the event bus, carrying
 * the class name from the ex_class_name extra. The action string is built lazily from the package
 * name.
 */
package com.zaldatix.android.brivobex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.AddWidgetEvent
import app.bus.EventBusHolder

class AppWidgetConfiguredReceiver : BroadcastReceiver() {
  companion object {
    val actionName by lazy {
      "${NewsApplication.instance.packageName}.ACTION_APPWIDGET_CONFIGURED"
    }

    val extraClassName = "ex_class_name"
  }

  override fun onReceive(context: Context, intent: Intent) {
    when (intent.action) {
      actionName -> {
        // A missing extra becomes an empty class name.
        val clsName = intent.getStringExtra(extraClassName).orEmpty()
        EventBusHolder.post(AddWidgetEvent(clsName))
      }
    }
  }
}
