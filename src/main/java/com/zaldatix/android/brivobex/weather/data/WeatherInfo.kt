/*
 * WeatherInfo is one weather entry mapped from JSON by Gson, and it turns raw fields into display
 * text, icon and background resources, and colors. dt, sunrise and sunset are Unix seconds, and
 * each is shown in a fixed zone built from timezoneOffset seconds. Temperatures are treated as
 * Fahrenheit and shown either rounded as they are or converted to Celsius, depending on
 * WeatherConst.weatherUnitF. isNight drives the day or night choice for every resource getter.
 * timezoneOffset should be set through info before the time getters are read, because info also
 * fills showHour.
 */
package com.zaldatix.android.brivobex.weather.data

import android.content.Context
import android.graphics.Color

import com.zaldatix.android.brivobex.R

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

import kotlin.math.roundToInt

/**
 * Each JSON section is nullable, and each getter falls back when its section is absent. dt
 * defaults to 0, so a missing timestamp formats as the epoch in the local zone.
 */
data class WeatherInfo(
    val weather: WeatherType?,
    val main: WeatherMain?,
    val visibility: Float?,
    val uvi: Float?,
    val pop: Float?,
    val wind: WeatherWind?,
    val sys: SunSet?,
    @SerializedName("components") val airComponents: AirComponents?,

    val dt: Long = 0,

    var timezoneOffset: Int = 0,
    var showHour: Int = 0,
) {

    /**
     * isAbnormalWeather matches these names exactly, against the lowercased weather.main.
     */
    private val abnormalWeatherType =
        arrayOf("thunderstorm", "smoke", "haze", "dust", "sand", "ash", "squall", "tornado")

    /** The location's zone: its full UTC offset (timezoneOffset seconds), half hours included. */
    private val localZone: TimeZone
        get() = SimpleTimeZone(timezoneOffset * 1000, "GMT")

    /**
     * When sunrise data exists, dt counts as night if it is before sunrise or after sunset, so a
     * dt equal to either counts as day. Without that data, local hours 18 through 5 are night:
     * hour 18 gives night and hour 6 gives day.
     */
    private fun isNight(): Boolean {
        sys?.let {
            if (it.sunrise != 0L) {
                return dt < it.sunrise || dt > it.sunset
            }
        }
        // 没有日出日落数据时按当地时间 6 点到 18 点判断
        val currentTime = dt * 1000
        // If the calendar lookup fails, the entry is treated as day.
        return try {
            Calendar.getInstance(localZone).apply { timeInMillis = currentTime }[Calendar.HOUR_OF_DAY].let {
                it < 6 || it >= 18
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    //是否为夜间天气背景
    val isNightBackgroundFromNet: Boolean
        get() = isNight()

    /**
     * With no weather type, these four getters return fixed day resources without asking isNight.
     */
    val statusBarColor
        get() =
        weather?.getStatusColor(isNight()) ?: R.color.realistic_weather_1_top

    val bgHeadResId
        get() =
        weather?.getBgHeader(isNight()) ?: R.drawable.bg_realistic_weather_1

    val resId
        get() =
        weather?.getResId(isNight()) ?: R.drawable.weather_ic_1

    val bigResId
        get() =
        weather?.getResIdBig(isNight()) ?: R.drawable.weather_ic_1

    /**
     * The bands are half-open: 2.9 gives Unit1, 3.0 gives Unit2, and 11 or more gives Unit5, as do
     * negative values. A null uvi yields an empty string.
     */
    fun getUviUnit(context: Context): String {
        var index = ""
        uvi?.let {
            index = when {
                it >= 0 && it < 3 -> context.getString(R.string.Weather_Ultraviolet_Unit1)
                it >= 3 && it < 6 -> context.getString(R.string.Weather_Ultraviolet_Unit2)
                it >= 6 && it < 8 -> context.getString(R.string.Weather_Ultraviolet_Unit3)
                it >= 8 && it < 11 -> context.getString(R.string.Weather_Ultraviolet_Unit4)
                else -> context.getString(R.string.Weather_Ultraviolet_Unit5)
            }
        }
        return index
    }

    /**
     * These are the same bands as getUviUnit. A null uvi leaves 0, which as an ARGB int is fully
     * transparent.
     */
    val uviUnitColorInt: Int
        get() {
        var color = 0
        uvi?.let {
            color = when {
                it >= 0 && it < 3 -> Color.parseColor("#5ABB0E")
                it >= 3 && it < 6 -> Color.parseColor("#FF9900")
                it >= 6 && it < 8 -> Color.parseColor("#FD6747")
                it >= 8 && it < 11 -> Color.parseColor("#F2345C")
                else -> Color.parseColor("#C320C7")
            }
        }
        return color
    }

    /**
     * roundToInt rounds half up, so 2.5 shows "3".
     */
    val showUvi
        get() = uvi?.roundToInt()?.toString() ?: "-"

    /**
     * pop is a 0..1 fraction: 0.456 becomes 45.6 and rounds to "46". A null pop shows "0".
     */
    val rainProbability
        get() = (((pop ?: 0f) * 100).roundToInt()).toString()

    /**
     * A missing temp uses 70; in Celsius mode (70 − 32) × 5 / 9 = 21.1 shows "21".
     */
    val temp: String
        get() {
        return if (WeatherConst.weatherUnitF == 0) {
            (main?.temp?.roundToInt() ?: 70).toString()
        } else {
            changeFToCWithoutUnit(main?.temp ?: 70f)
        }
    }

    val tempStr: String
        get() {
        return "${temp}°"
    }

    val tempDeskWidget: String
        get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${main?.temp?.roundToInt() ?: 70}°"
        } else {
            "${changeFToCWithoutUnit(main?.temp ?: 70f)}°"
        }
    }

    val maxTempStr: String
        get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${main?.tempMax?.roundToInt() ?: 70}°"
        } else {
            changeFToC(main?.tempMax ?: 70f)
        }
    }

    /**
     * The Celsius branch adds no ° because changeFToC already appends ℃: 50 °F gives "/10℃".
     */
    val minTempStr: String
        get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "/${main?.tempMin?.roundToInt() ?: 70}°"
        } else {
            "/${changeFToC(main?.tempMin ?: 70f)}"
        }
    }

    val onlyMinTempStr: String
        get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${main?.tempMin?.roundToInt() ?: 70}°"
        } else {
            changeFToC(main?.tempMin ?: 70f)
        }
    }

    val maxDeskWidgetTempStr: String
        get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${main?.tempMax?.roundToInt() ?: 70}°"
        } else {
            "${changeFToCWithoutUnit(main?.tempMax ?: 70f)}°"
        }
    }

    val minDeskWidgetTempStr: String
        get() {
        return if (WeatherConst.weatherUnitF == 0) {
            "${main?.tempMin?.roundToInt() ?: 70}°"
        } else {
            "${changeFToCWithoutUnit(main?.tempMin ?: 70f)}°"
        }
    }

    val currentDate: String
        get() {
        // The value is converted from seconds to milliseconds as a Long, which
        // SimpleDateFormat.format accepts as a Number.
        val currentTime = dt * 1000
        return try {
            SimpleDateFormat("MM/dd")
                .apply {
                    timeZone = localZone
                }
                .format(currentTime)
        } catch (e: Exception) {
            e.printStackTrace()
            "--"
        }
    }

    val currentTime: String
        get() {
        val currentTime = dt * 1000
        return try {
            // "a" is the AM/PM marker in the default locale, placed beside a 24-hour HH.
            SimpleDateFormat("a HH:mm")
                .apply {
                    timeZone = localZone
                }
                .format(currentTime)
        } catch (e: Exception) {
            e.printStackTrace()
            "-:-"
        }
    }

    /** The entry's local time, as "14:00" (or "14:30" at a half-hour offset). */
    val hourForPush
        get() = SimpleDateFormat("H:mm").apply { timeZone = localZone }.format(dt * 1000)

    val showWeekDayResId: Int
        get() {

        val currentTime = dt * 1000

        val weekDayArray = arrayOf(
            R.string.Weather_Date_Sunday,
            R.string.Weather_Date_Monday,
            R.string.Weather_Date_Tuesday,
            R.string.Weather_Date_Wednesday,
            R.string.Weather_Date_Thursday,
            R.string.Weather_Date_Friday,
            R.string.Weather_Date_Saturday,
        )

        // The zone carries the full offset, so 19800 s (+5:30) keeps its half hour.
        val timeZone = localZone
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // The calendar recomputes its fields in the new zone when DAY_OF_WEEK is read, so setting
        // the zone after the instant still gives the local weekday.
        calendar.timeZone = timeZone
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDayArray.
        val res = calendar[Calendar.DAY_OF_WEEK] - 1

        return if (res in 0..6) {
            weekDayArray[res]
        } else {
            0
        }
    }

    val sunRiseTime: String
        get() {
        return sys?.run {
            // A missing sys gives "--", and a zero sunrise gives a fixed "06:00".
            if (sunrise == 0L) {
                "06:00"
            } else {
                SimpleDateFormat("HH:mm").apply { timeZone = localZone }.format(sunrise * 1000)
            }
        } ?: "--"
    }

    val sunSetTime: String
        get() {
        return sys?.run {
            if (sunset == 0L) {
                "18:00"
            } else {
                SimpleDateFormat("HH:mm").apply { timeZone = localZone }.format(sunset * 1000)
            }
        } ?: "--"
    }

    val sunTime: String
        get() {
        return sys?.let {
            if (it.sunrise == 0L || it.sunset == 0L) {
                // This returns from the getter itself, so the "" fallback is not used here.
                return "12h 00m"
            }
            // For a span of 43500 s, hour = 12 and minute = (43500 − 43200) / 60 = 5, giving "12h
            // 5m" without zero padding. A span of 3000 s gives "50m".
            val span = it.sunset - it.sunrise
            val hour = span / 3600
            val minute = (span - hour * 3600) / 60
            if (hour == 0L) {
                "${minute}m"
            } else {
                "${hour}h ${minute}m"
            }
        } ?: ""
    }

    val visibilityKm: String
        get() {
        // Visibility is in metres and is shown in km with one decimal in the default locale: 10000
        // shows "10.0".
        return visibility?.run { "%.1f".format(this / 1000) } ?: "-"
    }

    /**
     * Setting it stores the offset and derives showHour from dt, which getHourForPush then uses. It
     * must be set before showHour is read, or showHour stays 0.
     */
    var info: Int
        get() = timezoneOffset
        set(timezoneOffset) {
            // The offset is stored first so that localZone on the next lines uses the new zone
            // when it derives showHour.
            this.timezoneOffset = timezoneOffset
            val currentTime = dt * 1000
            this.showHour = Calendar.getInstance(localZone).apply { timeInMillis = currentTime }[Calendar.HOUR_OF_DAY]
        }

    private fun changeFToC(f: Float): String {
        // For example, 212 °F gives (212 − 32) × 5 / 9 = 100, shown as "100℃".
        val c = (f - 32) * 5 / 9.0
        return "${c.roundToInt()}℃"
    }

    private fun changeFToCDot(f: Float): String {
        val c = (f - 32) * 5 / 9.0
        return "${c.roundToInt()}℃"
    }

    /**
     * This uses the same formula without a unit; the desk widget getters append ° themselves.
     */
    private fun changeFToCWithoutUnit(f: Float): String {
        val c = (f - 32) * 5 / 9.0
        return "${c.roundToInt()}"
    }

    /**
     * A null weather or main gives false. Locale.ROOT keeps the lowercasing independent of the
     * device language.
     */
    fun isAbnormalWeather() = weather?.main?.lowercase(Locale.ROOT)
        ?.let { abnormalWeatherType.contains(it) } ?: false
}
