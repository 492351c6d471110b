package com.zaldatix.android.brivobex.service

import app.bus.EventBusHolder

/**
 * The player's events (play state, play status, current news) go out on the app's bus under the
 * event's class name, as UserCenter posts its events; the screens observe them on the main thread.
 */
internal object AudioEventBus {
    fun postOnMain(event: Any) {
        EventBusHolder.createBusViewModel()?.post(false, event::class.java.name, event)
    }
}
