package analytics

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldatix.android.brivobex.NewsApplication
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hub of the app's own analytics events. Events are queued and reported once the hub has a
 * context (init); before that they wait. Each registered ReportListener hears every report start
 * and end. disabled drops every new event.
 */
class EventHub private constructor() {

    /** The listener BaseEvent tells about each report; it forwards to every registered one. */
    @JvmField
    var reportListener: ReportListener? = null

    var context: Context? = null
        private set

    /** The app language the events are reported under. */
    var language: String? = null
        private set

    private val listeners = CopyOnWriteArrayList<ReportListener>()

    /** Reports whatever is queued; scheduled after a screen closes. */
    val scheduleLoadWorker: Runnable = Runnable { reportQueued() }

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        reportQueued()
    }

    fun register(listener: ReportListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        if (reportListener == null) {
            reportListener = object : ReportListener {
                override fun onReportStart(event: BaseEvent?) {
                    listeners.forEach { it.onReportStart(event) }
                }

                override fun onReportEnd() {
                    listeners.forEach { it.onReportEnd() }
                }
            }
        }
    }

    fun send(event: BaseEvent) = post(event)

    fun sendEvent(event: BaseEvent) = post(event)

    fun post(event: BaseEvent) = Companion.post(event)

    fun report(event: BaseEvent) = Companion.post(event)

    /** A plain named event, with optional parameters. */
    fun sendNamed(name: String, params: JsonObject?) = logEvent(name, params)

    fun logEvent(name: String, params: JsonObject?) = post(NamedEvent(name, params, false))

    /** A named event the server adds up rather than lists one by one. */
    fun logSumEvent(name: String, params: JsonObject?) = post(NamedEvent(name, params, true))

    fun updateLocale(context: Context, language: String?) {
        if (this.context == null) {
            this.context = context.applicationContext ?: context
        }
        this.language = language
    }

    private fun reportQueued() {
        val ctx = context ?: return
        while (true) {
            val event = queue.poll() ?: break
            event.report(ctx)
        }
    }

    /** An event carrying only its name, a timestamp and the given parameters. */
    private class NamedEvent(
        private val name: String,
        private val params: JsonObject?,
        private val sum: Boolean
    ) : BaseEvent() {

        override fun getBody(context: Context?): JsonArray {
            return JsonArray().apply {
                val js = params?.deepCopy() ?: JsonObject()
                js.addProperty("event", name)
                js.addProperty("timestamp", HttpConfig.getServerTimeMillis())
                if (sum) {
                    js.addProperty("sum", 1)
                }
                add(js)
            }
        }

        override fun getName(): String = name

        override fun isReportImmediately(context: Context?): Boolean = true

        override fun success(context: Context?) {}

        override fun failed(context: Context?, err: String?) {}
    }

    companion object {
        @JvmField
        val instance = EventHub()

        @JvmStatic
        fun getInstance(): EventHub = instance

        /** When set, new events are dropped. */
        @JvmField
        @Volatile
        var disabled = false

        /** When set, the first event starts the hub with the application context. */
        @JvmField
        @Volatile
        var autoInit = true

        @JvmField
        val queue = ConcurrentLinkedQueue<BaseEvent>()

        @JvmStatic
        fun post(event: BaseEvent) {
            if (disabled) return
            queue.add(event)
            if (instance.context == null && autoInit) {
                try {
                    instance.init(NewsApplication.getInstance())
                    return
                } catch (e: Throwable) {
                    // The application is not up yet; the event waits in the queue.
                    return
                }
            }
            instance.reportQueued()
        }

        /** Reports every queued event now. */
        @JvmStatic
        fun reportAll() {
            instance.reportQueued()
        }
    }
}
