/*
 * Turns epoch-millisecond timestamps into display strings and day counts. Most formatters build a
 * Calendar with getLocale(), which follows RegionHelper's country code, and render it through
 * Android's DateFormat. Month and weekday names come from string resources indexed by calendar
 * fields. The day counters share one rule: whole days from a start time to 23:59:59 today, plus
 * one. The install and permission-guide start times are kept in MMKV so they survive restarts. The
 * push-window checks accept raw milliseconds or an "HH:mm" time of today.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateFormat
import app.location.RegionHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateHelper {

    /**
     * Sunday comes first because Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so
     * formatWeekdayDate indexes with the field minus one.
     */
    private val WEEKDAY_RES = arrayOf(
        R.string.App_Sun,
        R.string.App_Mon,
        R.string.App_Tues,
        R.string.App_Wed,
        R.string.App_Thur,
        R.string.App_Fri,
        R.string.App_Sat
    )
    /**
     * Indexed by month number minus one: getMonthRes maps "01" to index 0 and "12" to index 11.
     */
    private val MONTH_RES = arrayOf(
        R.string.App_Jan,
        R.string.App_Feb,
        R.string.App_Mar,
        R.string.App_Apr,
        R.string.App_May,
        R.string.App_Jun,
        R.string.App_Jul,
        R.string.App_Aug,
        R.string.App_Sept,
        R.string.App_Oct,
        R.string.App_Nov,
        R.string.App_Dec
    )

    fun formatDmyDash(timeStamp: Long): String {
        val calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timeStamp
        return DateFormat.format("dd-MM-yyyy", calendar).toString()
    }

    fun formatDmySlash(timeStamp: Long): String {
        val calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timeStamp
        return DateFormat.format("dd/MM/yyyy", calendar).toString()
    }

    fun formatDateTime(timeStamp: Long): String {
        val calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timeStamp
        return DateFormat.format("yyyy-MM-dd hh:mm:ss", calendar).toString()
    }

    fun formatDayOfMonth(timeStamp: Long): String {
        val calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timeStamp
        val dayOfMonth = DateFormat.format("dd", calendar).toString()
        // "dd" always gives two digits, and only days 01 to 09 start with zero, so removing every
        // "0" leaves one digit: "07" becomes "7", while "10", "20" and "30" skip this branch and
        // keep their zero.
        return if (dayOfMonth.startsWith("0")) dayOfMonth.replace("0", "") else dayOfMonth
    }

    fun formatMonthDay(context: Context, timeStamp: Long): String {
        val month = context.resources.getString(getMonthRes(timeStamp))
        var sunday = ""
        // The text after the day number depends on the country: JP appends App_Sun, KR appends
        // App_Date_Sunday, and any other country appends nothing, leaving just the month name, a
        // space and the day.
        if (RegionHelper.getCountryIso2() == "JP") {
            sunday = context.getString(R.string.App_Sun)
        } else if (RegionHelper.getCountryIso2() == "KR") {
            sunday = context.getString(R.string.App_Date_Sunday)
        }

        return "$month ${formatDayOfMonth(timeStamp)}$sunday"
    }

    fun formatWeekdayDate(context: Context, timeStamp: Long): String {
        val month = context.resources.getString(getMonthRes(timeStamp))
        var sunday = ""
        if (RegionHelper.getCountryIso2() == "JP") {
            sunday = context.getString(R.string.App_Sun)
        } else if (RegionHelper.getCountryIso2() == "KR") {
            sunday = context.getString(R.string.App_Date_Sunday)
        }

        val date = "${formatDayOfMonth(timeStamp)}$sunday"
        // The weekday uses a Calendar in the default locale and strings from the application
        // instance, while the month uses the given context; a Sunday gives DAY_OF_WEEK 1 and so
        // WEEKDAY_RES[0].
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        val dayofweek = calendar[Calendar.DAY_OF_WEEK]
        val weekDay = NewsApplication.getInstance().getString(WEEKDAY_RES[dayofweek - 1])
        return "$weekDay $month $date"
    }

    fun getMonthRes(timeStamp: Long): Int {
        val calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timeStamp
        // "MM" yields "01" to "12", so the parsed number minus one always lands inside MONTH_RES.
        val month = DateFormat.format("MM", calendar).toString().toInt()
        return MONTH_RES[month - 1]
    }

    fun getLocale(): Locale {
        // Only JP switches to Japanese; every other country, KR included, gets English.
        return if (RegionHelper.getCountryIso2() == "JP") Locale.JAPANESE else Locale.ENGLISH
    }

    val daysSinceInstall: Int
        get() {
            // The count runs to 23:59:59 today, so installing at 10:00 today gives a gap of about
            // 14 hours, which divides to 0, giving 1; installing yesterday at 10:00 gives 1 + 1 =
            // 2.
            val timeStamp = getFirstInstallTime(this)
            val c = Calendar.getInstance()
            c.time = Date()
            c[Calendar.HOUR_OF_DAY] = 23
            c[Calendar.MINUTE] = 59
            c[Calendar.SECOND] = 59
            val endYmd = c.timeInMillis
            val diff = (endYmd - timeStamp) / 1000 / (60 * 60 * 24)
            return diff.toInt() + 1
        }

    /**
     * In-memory copy of the install time; null or 0 means it has not been loaded yet.
     */
    private var cachedInstallTime: Long? = null
    private fun getFirstInstallTime(context: DateHelper): Long {
        if (cachedInstallTime == null || 0L == cachedInstallTime) {
            val appContext = NewsApplication.getInstance()
            var t = 0L
            try {
                // MMKV is read first; a missing key or a thrown exception leaves t at 0, which
                // falls through to the package manager.
                t = MMKV.defaultMMKV().decodeLong("appfirstinstalltime")
            } catch (e: Exception) {
                e.toString()
            }
            if (0L == t) {
                // Stays -1 if the package lookup throws; that -1 is then cached and written to
                // MMKV, and since it is neither null nor 0, later calls return it without asking
                // again.
                var firstInstallTime = -1L
                try {
                    val packageInfo = appContext.packageManager
                        .getPackageInfo(appContext.packageName, 0)
                    firstInstallTime = packageInfo.firstInstallTime
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                cachedInstallTime = firstInstallTime

                cachedInstallTime?.let {
                    try {
                        MMKV.defaultMMKV().encode("appfirstinstalltime", it)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } else {
                cachedInstallTime = t
            }
        }
        return cachedInstallTime!!
    }

    val permissionGuideDays: Int
        get() {
            val key = "permission_guide_first_day"
            var timeStamp = try {
                MMKV.defaultMMKV().decodeLong(key)
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // The first read finds no stored value, stores the current time and so returns 1 for
            // today; later calls keep counting from that stored moment with the same end-of-today
            // rule.
            if (0L == timeStamp) {
                timeStamp = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode(key, timeStamp)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            val c = Calendar.getInstance()
            c.time = Date()
            c[Calendar.HOUR_OF_DAY] = 23
            c[Calendar.MINUTE] = 59
            c[Calendar.SECOND] = 59
            val endYmd = c.timeInMillis
            val diff = (endYmd - timeStamp) / 1000 / (60 * 60 * 24)
            return diff.toInt() + 1
        }

    @SuppressLint("SimpleDateFormat")
    fun formatDmyPlain(timestamp: Long): String {
        // No locale is given, so the pattern uses the default locale; the explicit time zone is
        // the default too.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(timestamp)
    }

    /** The day of a time stamp as formatDmyDash writes it; callers compare days with it. */
    fun formatDate(timeStamp: Long): String = formatDmyDash(timeStamp)

    /** getSecondsOfDay() as a property, the form Kotlin callers use. */
    @get:JvmName("secondsOfDayValue")
    val secondsOfDay: Long
        get() = getSecondsOfDay()

    /**
     * return from 00:00:00
     */
    @SuppressLint("SimpleDateFormat")
    fun getSecondsOfDay(): Long {
        val time = System.currentTimeMillis()
        val day = SimpleDateFormat("yyyy-MM-dd")
        // Formatting to a day string and parsing it back yields today's midnight in the default
        // zone; at 01:02:03 the offset is 3,723,000 ms, giving 3723 seconds.
        val startTime = day.parse(day.format(time))!!
        val offset = time - startTime.time
        return offset / 1000 % (24 * 60 * 60)
    }

    fun getDaysSince(timestamp: Long): Int {
        val c = Calendar.getInstance()
        c.time = Date()
        c[Calendar.HOUR_OF_DAY] = 23
        c[Calendar.MINUTE] = 59
        c[Calendar.SECOND] = 59
        val endYmd = c.timeInMillis
        val diff = (endYmd - timestamp) / 1000 / (60 * 60 * 24)
        return diff.toInt() + 1
    }

    fun isSameDay(t1: Long, t2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = t1

        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = t2

        // Both calendars use the default time zone, so 23:59 and 00:01 of the next local day
        // differ even though they are two minutes apart.
        val sameDay = cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]

        return sameDay
    }

    fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()

        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = timestamp

        return today[Calendar.YEAR] == cal1[Calendar.YEAR] &&
                today[Calendar.DAY_OF_YEAR] == cal1[Calendar.DAY_OF_YEAR]
    }

    fun formatDateOnly(millis: Long): String {
        return try {
            val date = Date(millis)
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 格式化时间戳为完整日期时间字符串
     * @param millis 时间戳（毫秒）
     * @return 格式化后的日期时间字符串，格式为：yyyy-MM-dd HH:mm:ss
     */
    fun formatDateTimeFull(millis: Long): String {
        return try {
            val date = Date(millis)
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /** The app's first install time in milliseconds (MMKV, else PackageManager). */
    val firstInstallTime: Long
        get() = getFirstInstallTime(this)

    /**
     * A push window bound: epoch milliseconds, or a time of day "HH:mm" (today). Unreadable text
     * counts as no bound.
     */
    private fun boundMillis(time: String): Long? {
        // All-digit text is taken as epoch milliseconds, so a bare "9" is read as 9 ms, not as
        // nine o'clock.
        time.trim().toLongOrNull()?.let { return it }
        val parts = time.trim().split(":")
        // A missing or non-numeric hour makes the bound null; an absent or unreadable minute
        // counts as 0, so "21:" means 21:00.
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
        // The bound is built on today's date with seconds and milliseconds cleared: "21:30"
        // becomes today at 21:30:00.000 local time.
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /** Whether now is at or after the start bound. */
    fun isAfterNow0(startTime: String): Boolean = System.currentTimeMillis() >= (boundMillis(startTime) ?: Long.MIN_VALUE)

    /** Whether now is before the end bound. */
    fun isBeforeNow0(endTime: String): Boolean = System.currentTimeMillis() < (boundMillis(endTime) ?: Long.MAX_VALUE)

    /** The time of day of a timestamp, "HH:mm". */
    fun toDayTime(timeStamp: Long): String = SimpleDateFormat("HH:mm", getLocale()).format(Date(timeStamp))

    fun getMonthRes2(timeStamp: Long): Int = getMonthRes(timeStamp)

    /** A timestamp as date and time, for logs. */
    fun formatTimestamp(timeStamp: Long): String = formatDateTime(timeStamp)
}
