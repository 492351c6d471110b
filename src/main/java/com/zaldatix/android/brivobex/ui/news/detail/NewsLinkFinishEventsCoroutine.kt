/*
 * Sends FinishAcEvent, then after a 500 ms suspend sends MainForyouEvent over the event bus. A
 * null bus skips a post, and cancellation during the delay drops the second post.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import com.zaldatix.android.brivobex.core.eventbus.FinishAcEvent
import com.zaldatix.android.brivobex.core.eventbus.MainForyouEvent
import kotlinx.coroutines.delay
import app.bus.EventBusHolder

suspend fun newsLinkFinishEventsCoroutine() {
    val event = FinishAcEvent()
    EventBusHolder.eventBus.get()?.postEvent(false, FinishAcEvent::class.java.name, event)
    delay(500)
    val event2 = MainForyouEvent()
    EventBusHolder.eventBus.get()?.postEvent(false, MainForyouEvent::class.java.name, event2)
}
