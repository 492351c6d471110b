package tracker

import analytics.EventHub
import analytics.ReportListener
import android.content.Context
import java.util.concurrent.ScheduledFuture

/**
 * The start-up side of the app's own analytics (analytics.EventHub): whether this is the first
 * interaction, the report listener, the language events go out under, the screens that are not
 * pages of their own, and the task that reports queued events every minute.
 */
object UsageTracker {

    /** True when the first interaction was not recorded yet ("first_interact_booted"). */
    @Volatile
    var isFirstInteract: Boolean = false

    /** Told about each report; registered with the hub. */
    var listener: ReportListener? = null
        set(value) {
            field = value
            value?.let { EventHub.instance.register(it) }
        }

    /** The app language given at start. */
    @Volatile
    var language: String? = null
        private set

    /** The periodic report task, null until start-up schedules it. */
    @Volatile
    var reportTask: ScheduledFuture<*>? = null

    /** Push and notification screens, which are not counted as pages. */
    val pageNames = ArrayList<String>()

    fun init(context: Context, language: String?) {
        this.language = language
        // The hub is started by the splash screen (or its first event); only a started hub takes
        // the language here, so this never starts it early.
        if (EventHub.instance.context != null) {
            EventHub.instance.updateLocale(context, language)
        }
    }

    /** Reports whatever events are queued. */
    fun report() {
        EventHub.reportAll()
    }
}
