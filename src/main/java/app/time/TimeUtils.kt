/*
 * These helpers format an epoch-millisecond timestamp in a fixed whole-hour GMT offset. The
 * TimeUtils object forwards to them and to DateHelper for callers that need object-style access.
 */
package app.time

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.TimeZone
import app.util.DateHelper
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
fun Long.getHourOfDay(timeOffset: Int) = try {
    SimpleDateFormat("HH").apply {
        // This builds the zone ID: offset 8 gives "GMT+8:00", and -5 gives "GMT-5:00" because the
        // negative number carries its own minus sign. An ID that TimeZone cannot parse falls back
        // to GMT.
        timeZone = TimeZone.getTimeZone("GMT${if (timeOffset >= 0) "+" else ""}${timeOffset}:00")
    }.format(this).toInt()
} catch (e: Exception) {
    e.printStackTrace()
    // Any failure gives hour 0, so timestamp 0 with offset 8 gives 8, while a thrown error also
    // gives 0.
    0
}

@SuppressLint("SimpleDateFormat")
fun Long.formatHourMinute(timeOffset: Int) = try {
    SimpleDateFormat("HH:mm").apply {
        timeZone = TimeZone.getTimeZone("GMT${if (timeOffset >= 0) "+" else ""}${timeOffset}:00")
    }.format(this)
} catch (e: Exception) {
    e.printStackTrace()
    "-:-"
}

/** Time helpers in the object form that other callers use. */
object TimeUtils {

    /**
     * A new formatter in the default locale is built on every call, and an invalid pattern throws.
     */
    fun format(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun isToday(timestamp: Long): Boolean = DateHelper.isToday(timestamp)

    fun getHourOfDay(millis: Long, offsetHour: Int): Int = millis.getHourOfDay(offsetHour)

    fun formatHourMinute(millis: Long, offsetHour: Int): String = millis.formatHourMinute(offsetHour)
}
