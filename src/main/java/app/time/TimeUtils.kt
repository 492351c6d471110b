package app.time

import app.util.DateHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Time helpers for places whose clock is a whole number of hours off UTC. */
object TimeUtils {

    fun format(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun isToday(timestamp: Long): Boolean = DateHelper.isToday(timestamp)

    /** The hour of day (0-23) at millis in the zone offsetHour hours from UTC. */
    fun getHourOfDay(millis: Long, offsetHour: Int): Int {
        val calendar = Calendar.getInstance(zone(offsetHour))
        calendar.timeInMillis = millis
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /** "HH:mm" at millis in the zone offsetHour hours from UTC. */
    fun formatHourMinute(millis: Long, offsetHour: Int): String {
        val format = SimpleDateFormat("HH:mm", Locale.US)
        format.timeZone = zone(offsetHour)
        return format.format(Date(millis))
    }

    private fun zone(offsetHour: Int): TimeZone {
        val id = if (offsetHour >= 0) "GMT+$offsetHour" else "GMT$offsetHour"
        return TimeZone.getTimeZone(id)
    }
}
