package analytics

import analytics.report.InteractReport
import analytics.report.LaunchReport
import analytics.report.RegisterReport
import analytics.report.SessionTask
import analytics.report.UpdateVersionReport
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.http.api.ApiClient
import com.android.billingclient.api.AnalyticsStore
import com.tencent.mmkv.MMKV
import event.EventStore
import uf.AppInfo
import v5.Task2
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

    /** Set by init; updateLocale may set the context before the hub has started. */
    private var started = false

    fun init(context: Context) {
        val first = !started
        started = true
        val ctx = context.applicationContext ?: context
        this.context = ctx
        setUrls()
        if (first && !disabled) {
            startReports(ctx)
        }
        reportQueued()
    }

    /**
     * Where the events go (BaseEvent reads "ana.url", the reports of BaseReport "ana.core_url"):
     * the stored addresses, else the analytics endpoints of the app's server (ApiClient.BASE_URL).
     */
    private fun setUrls() {
        val config = AnalyticsConfig.INSTANCE
        if (config.url.isNullOrEmpty()) {
            config.url = AnalyticsStore.getString("ana.url", "").ifEmpty { ApiClient.BASE_URL + "api/ana/event" }
        }
        if (config.apiKey.isNullOrEmpty()) {
            config.apiKey = AnalyticsStore.getString("ana.core_url", "").ifEmpty { ApiClient.BASE_URL + "api/ana/report" }
        }
    }

    /**
     * At the hub's start: the install/register report (sent once), the launch and interact
     * reports, the update-version report when the version changed, the session reports as the
     * app comes to the front and goes to the back, and whatever was kept from before.
     */
    private fun startReports(ctx: Context) {
        queue.add(RegisterReport())
        InteractReport.create()?.let { queue.add(it) }
        LaunchReport.create()?.let { queue.add(it) }
        val versionCode = AppInfo.getVersionCode(ctx)
        val store = MMKV.defaultMMKV()
        val lastVersion = store.decodeInt(KEY_LAST_VERSION_CODE, -1)
        if (versionCode != lastVersion) {
            store.encode(KEY_LAST_VERSION_CODE, versionCode)
            if (lastVersion != -1) queue.add(UpdateVersionReport())
        }
        (ctx as? Application)?.registerActivityLifecycleCallbacks(SessionCallbacks(ctx))
        EventStore.instance.flush(ctx)
    }

    /** Resumes the session when the first activity starts, pauses it when the last one stops. */
    private inner class SessionCallbacks(private val ctx: Context) : Application.ActivityLifecycleCallbacks {
        private var started = 0

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0) runSession(1)
        }

        override fun onActivityStopped(activity: Activity) {
            if (started > 0 && --started == 0) runSession(2)
        }

        private fun runSession(mode: Int) {
            Task2.run(SessionTask(ctx, mode)).continueWith({ reportQueued() }, Task2.BACKGROUND)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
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

    @JvmName("postToCompanion")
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
            // An event held back for the cache is kept and sent later with the pending data.
            if (!event.report(ctx) && event.isToCache) {
                if (EventStore.instance.save(ctx, event)) event.onCached(ctx, true)
            }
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
        private const val KEY_LAST_VERSION_CODE = "ana_last_version_code"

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
            if (!instance.started && autoInit) {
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
