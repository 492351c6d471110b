/*
 * Puts reminder events into the device calendar through the CalendarContract provider, and checks
 * whether events saved earlier are still there. An add starts at requestAndAddEvent, which either
 * opens the explanatory dialog or asks for both calendar permissions. Once both are granted, it
 * picks a calendar, inserts the event and a 10-minute alert, and hands the new event id to the
 * caller's callback. addGoogleTrendsReminder keeps that id in MMKV under a fixed key. The has…
 * checks read an id back, from MMKV or from the election schedule row, and look it up with
 * isCalendarEventExists.
 */
package app.util

import app.util.NewsUiUtils as ToastHelper
import android.Manifest
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.CalendarContract
import androidx.fragment.app.FragmentActivity
import app.base.DismissListener
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.GoogleTrendsSubscriptionEvent
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import com.tencent.mmkv.MMKV
import compat.isGranted
import permission.PermissionRequest
import permission.PermissionResultListener
import java.util.Calendar
import java.util.TimeZone
import ui.dialog.CalendarPermissionDialog

object CalendarUtils {

    /**
     * Opened on first use from the application instance; ElectionSubscribeTask also uses it to
     * write subscribed schedules.
     */
    val newsDb: NewsDb by lazy { NewsDb.getDatabase(NewsApplication.getInstance()) }

    /**
     * Only shows a toast when the stored event is still in the calendar. Otherwise it adds a daily
     * event covering today from 08:00 to 23:59:59.999 in the default time zone, stores the
     * returned id and posts a GoogleTrendsSubscriptionEvent.
     */
    fun addGoogleTrendsReminder(activity: FragmentActivity) {
        if (hasGoogleTrendsEvent()) {
            ToastHelper.showToastResource(R.string.App_Calendar_SureToast)
            return
        }

        val startCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Read before the same Calendar object is moved to the end of the day below, so start
        // keeps 08:00:00.000.
        val start = startCalendar.timeInMillis
        // apply changes and returns startCalendar itself, so both names point at one object; for
        // example, a start of today 08:00 gives an end of 23:59:59.999 on the same date.
        val endCalendar = startCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        val end = endCalendar.timeInMillis

        // The title is the app name between the two bracket characters, followed by the trend
        // title string; daily = true makes the event repeat every day.
        requestAndAddEvent(
            activity,
            "${'\u3010'}${activity.getString(R.string.App_Name)}${'\u3011'}${
                activity.getString(
                    R.string.App_Calendar_GoogleTrendTitle
                )
            }",
            start,
            end,
            true
        ) {
            // The callback can receive -1 when no calendar was found or the insert failed; that
            // value is stored as is, and hasGoogleTrendsEvent then reads it as no event.
            try {
                MMKV.defaultMMKV().encode("calendar_event_id_google_trends", it)
            } catch (e: Exception) {
                e.toString()
            }
            // Nothing is posted when no bus view model is returned; the event carries true for a
            // subscription that is now on.
            EventBusHolder.instance.createBusViewModel()?.let {
                it.post(
                    false,
                    GoogleTrendsSubscriptionEvent::class.java.name,
                    GoogleTrendsSubscriptionEvent(
                        true
                    )
                )
            }
        }
    }

    /**
     * Suspends on the DAO lookup; a missing row or a null systemCalendarId becomes -1 and gives
     * false without querying the calendar provider.
     */
    suspend fun hasSubscribeElectionSchedule(schedule: ElectionSchedule): Boolean {
        val systemId = newsDb.electionScheduleDao().querySchedule(schedule.id)?.systemCalendarId ?: -1L

        return if (systemId == -1L) false else isCalendarEventExists(systemId)
    }

    /**
     * Any MMKV failure counts as -1, meaning no event; otherwise the stored id is checked against
     * the calendar provider.
     */
    fun hasGoogleTrendsEvent(): Boolean {
        val eventId = try {
            MMKV.defaultMMKV().decodeLong("calendar_event_id_google_trends")
        } catch (e: Exception) {
            e.toString()
            -1L
        }
        return if (eventId == -1L) false else isCalendarEventExists(eventId)
    }

    /**
     * Same check as hasGoogleTrendsEvent but for the history-today key, which nothing in this
     * object writes.
     */
    fun hasHistoryTodayEvent(): Boolean {
        val eventId = try {
            MMKV.defaultMMKV().decodeLong("calendar_event_id_history_today")
        } catch (e: Exception) {
            e.toString()
            -1L
        }
        return if (eventId == -1L) false else isCalendarEventExists(eventId)
    }

    /**
     * Needs both READ and WRITE calendar permission; without them it returns false rather than
     * failing, so a caller cannot tell a missing permission from a missing event.
     */
    fun isCalendarEventExists(eventId: Long): Boolean {
        if (!PermissionRequest.hasPermissions(
                NewsApplication.getInstance(), Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
        ) {
            return false
        }
        val projection = arrayOf(CalendarContract.Events._ID, CalendarContract.Events.DELETED)
        // Rows flagged DELETED = 1, removed locally but still kept by the provider, are left out,
        // so such an event counts as absent.
        val selection = "${CalendarContract.Events._ID} = ? AND ${CalendarContract.Events.DELETED} = 0"
        val selectionArgs = arrayOf(eventId.toString())

        val cursor = NewsApplication.getInstance().contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )
        // use closes the cursor even on the early return; a null cursor from the provider falls
        // through to false.
        cursor?.use {
            if (it.moveToFirst()) {
                return true
            }
        }
        return false
    }


    /**
     * With exactly one of the two permissions held, the dialog opens first; with both or neither,
     * the permission request runs. onAddSuccess is called only from the grant path, with the new
     * event id or -1.
     */
    fun requestAndAddEvent(
        activity: FragmentActivity,
        title: String,
        startMillis: Long,
        endMillis: Long,
        daily: Boolean,
        onAddSuccess: (Long) -> Unit
    ) {
        val granted1 = activity.isGranted(Manifest.permission.WRITE_CALENDAR)
        val granted2 = activity.isGranted(Manifest.permission.READ_CALENDAR)

        // If only one permission is already held, the explanatory dialog opens directly. Otherwise
        // the system request runs first.
        if ((granted1 || granted2) && !(granted1 && granted2)) {
            showAddEventDialog(activity, title, startMillis, endMillis, daily, onAddSuccess)
        } else {
            val context = NewsApplication.getInstance()
            PermissionRequest.hasPermissions(
                context,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
            PermissionRequest(activity).apply {
                permissions(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                )
                listener(object : PermissionResultListener {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            // Stays null when the provider returns a null cursor or no calendars,
                            // and then no event is inserted.
                            var calId: Long? = null
                            val projection1 = arrayOf(
                                BaseColumns._ID,
                                CalendarContract.Calendars.ACCOUNT_NAME,
                                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
                            )
                            val calendarUri: Uri = CalendarContract.Calendars.CONTENT_URI

                            // Run query
                            val cur: Cursor? = activity.applicationContext.contentResolver.query(calendarUri, projection1, null, null, null)
                            // Gathers id|account|name for every row read, each entry ending in
                            // ||||; it is only sent to CrashReporter when calId stays null.
                            val log = StringBuffer("start : ")
                            cur?.use {
                                while (it.moveToNext()) {
                                    val idIndex = it.getColumnIndex(BaseColumns._ID)
                                    val accountNameIndex = it.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                                    val calendarNameIndex = it.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)

                                    val tempId = it.getLong(idIndex)
                                    val accountName = it.getString(accountNameIndex)
                                    val calendarName = it.getString(calendarNameIndex)

                                    log.append(tempId).append("|").append(accountName).append("|").append(calendarName).append("||||")

                                    // Fall back to the first calendar, prefer one named like its account
                                    if (calId == null) {
                                        calId = tempId
                                    }
                                    // Example: rows (3, acct, Holidays) then (5, acct, acct) pick
                                    // 5 and stop; with no matching row, the first id, 3, is kept.
                                    if (accountName == calendarName) {
                                        calId = tempId
                                        break
                                    }
                                }
                            }
                            if (calId == null) {
                                try {
                                    CrashReporter.instance.logInfo("getCalendarId: $log")
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                            var eventId = -1L  // Initialize to -1 to indicate failure by default
                            if (calId != null) {
                                try {
                                    // Insert the event
                                    val values = ContentValues().apply {
                                        put(CalendarContract.Events.DTSTART, startMillis)
                                        put(CalendarContract.Events.DTEND, endMillis)
                                        put(CalendarContract.Events.TITLE, title)
                                        put(CalendarContract.Events.DESCRIPTION, "")
                                        put(CalendarContract.Events.CALENDAR_ID, calId)
                                        // The provider requires a time zone on insert; the device
                                        // default matches the zone the start and end were built
                                        // in.
                                        put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                                        if (daily) {
                                            put(CalendarContract.Events.RRULE, "FREQ=DAILY;INTERVAL=1") // Daily repetition
                                        }
                                    }
                                    val uri = activity.applicationContext.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                                    // The new row id is the last path segment of the returned URI;
                                    // a null URI leaves eventId at -1, and a non-numeric segment
                                    // throws and is caught below.
                                    uri?.lastPathSegment?.let {
                                        eventId = it.toLong()  // Set the event ID if successful
                                    }

                                    // Set reminder
                                    val reminders = ContentValues().apply {
                                        // An alert 10 minutes before each occurrence, attached
                                        // through eventId.
                                        put(CalendarContract.Reminders.EVENT_ID, eventId)
                                        put(CalendarContract.Reminders.MINUTES, 10)
                                        put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                                    }
                                    activity.applicationContext.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                            // The toast and the callback run whenever both permissions were
                            // granted, whether or not the insert worked.
                            ToastHelper.showToastResource(R.string.App_Calendar_Toast)
                            onAddSuccess.invoke(eventId)
                        }

                    }

                    override fun onDenied(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            // Refused for good: the explanatory dialog is shown again.
                            showAddEventDialog(activity, title, startMillis, endMillis, daily, onAddSuccess)
                        }
                    }
                })
            }
        }
    }

    /**
     * Shows CalendarPermissionDialog and, once it is dismissed, retries requestAndAddEvent only if
     * both calendar permissions are now held. Otherwise the add ends without calling onAddSuccess.
     */
    fun showAddEventDialog(
        activity: FragmentActivity, title: String,
        startMillis: Long,
        endMillis: Long, daily: Boolean,
        onAddSuccess: (Long) -> Unit
    ) {
        CalendarPermissionDialog().show(activity.supportFragmentManager, object : DismissListener {
            override fun dismiss() {
                if (PermissionRequest.hasPermissions(
                        NewsApplication.getInstance(),
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                    )
                ) {
                    requestAndAddEvent(activity, title, startMillis, endMillis, daily, onAddSuccess)
                }
            }
        })
    }

}
