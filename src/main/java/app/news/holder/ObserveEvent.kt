/*
 * Collects `HtmlImageLoadEvent`s from the shared event bus. The bus's `flow` or `sticky` stream is
 * chosen by the event's flags, and the function suspends while collecting. It returns at once when
 * there is no bus instance.
 */
package app.news.holder

import app.bus.EventFlags
import com.zaldatix.android.brivobex.core.eventbus.HtmlImageLoadEvent
import app.bus.EventBusHolder

suspend fun observeEvent(
    event: Int,
    handler: (HtmlImageLoadEvent) -> Unit
) {
    EventBusHolder.getInstance()?.let { bus ->
        val className = HtmlImageLoadEvent::class.java.name
        val sticky = EventFlags.isSticky(event)
        if (!EventFlags.usesStickyFlow(event)) {
            val flow = bus.flow(sticky)
            flow.collect(className, handler)
        } else {
            val flow = bus.sticky(sticky)
            flow.collect(className, handler)
        }
        return
    } ?: return
}
