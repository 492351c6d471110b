/*
 * Saves a calendar event id under a fixed MMKV key, then posts HistoryTodaySubscriptionEvent(true)
 * on the event bus. A storage failure is swallowed, so the post still happens.
 */
package app.util

import com.zaldatix.android.brivobex.core.eventbus.HistoryTodaySubscriptionEvent
import com.tencent.mmkv.MMKV
import kotlin.Function1
import app.bus.EventBusHolder

object HistoryTodayEventSender : Function1<Any?, Unit> {
    override fun invoke(eventId: Any?) {
        // A null or non-Number argument throws here, before anything is stored or posted.
        val calendarId = (eventId as Number).toLong()

        try {
            val kv = MMKV.defaultMMKV()
            kv.encode("calendar_event_id_history_today", calendarId)
        } catch (e: Exception) {
            e.toString()
        }

        val event: Any = HistoryTodaySubscriptionEvent(true)
        val bus = EventBusHolder.instance.getEventBus()
        if (bus != null) {
            val name = HistoryTodaySubscriptionEvent::class.java.name
            bus.post(false, name, event)
        }
    }
}
