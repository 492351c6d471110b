/*
 * Posts a FinishAcEvent on the shared event bus, suspends for 500 ms, then posts a
 * MainForyouEvent. If the bus holder yields null, that post is skipped.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import com.zaldatix.android.brivobex.core.eventbus.FinishAcEvent
import com.zaldatix.android.brivobex.core.eventbus.MainForyouEvent
import kotlinx.coroutines.delay
import app.bus.EventBusHolder

suspend fun newsDetailFinishEventsCoroutine() {
    val event = FinishAcEvent()
    EventBusHolder.eventBus.get()?.postEvent(false, FinishAcEvent::class.java.name, event)
    // This suspends rather than blocks, so if the calling coroutine is cancelled during the wait,
    // the second event is never posted.
    delay(500)
    val event2 = MainForyouEvent()
    EventBusHolder.eventBus.get()?.postEvent(false, MainForyouEvent::class.java.name, event2)
}
