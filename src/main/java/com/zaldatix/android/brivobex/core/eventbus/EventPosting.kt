package com.zaldatix.android.brivobex.core.eventbus

import app.bus.EventBusHolder

/** Posts this event on the app's bus under its class name. */
fun Any.emit() = EventBusHolder.post(this)

/** Posts the event on the app's bus under its class name. */
fun postEvent(event: Any) = EventBusHolder.post(event)
