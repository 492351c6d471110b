package com.zaldatix.android.brivobex.weather.data

import android.annotation.SuppressLint
import android.content.Context

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R

import java.util.Locale

/**
 * The condition of one WeatherInfo: the server's condition code, its group ("Clear", "Rain", ...),
 * a description and an icon name. The pictures are picked by group: group n uses weather_ic_n,
 * weather_ic_big_n, bg_realistic_weather_n and realistic_weather_n_top, with a _night form where
 * one exists, and group 1 when none exists.
 */
data class WeatherType(
    @SerializedName("id") val id: Int?,
    @SerializedName("main") val main: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icon") val icon: String?,
) {

    private fun group(): Int = when (main?.lowercase(Locale.ROOT)) {
        "clear" -> 1
        "clouds" -> 2
        "rain" -> 3
        "drizzle" -> 4
        "thunderstorm", "squall", "tornado" -> 5
        "snow" -> 6
        "mist", "fog", "haze", "smoke", "dust", "sand", "ash" -> 7
        else -> 1
    }

    fun isRainDay(): Boolean = when (main?.lowercase(Locale.ROOT)) {
        "rain", "drizzle", "thunderstorm" -> true
        else -> false
    }

    /** The description with its first letter upper-cased, else the group name. */
    fun getMainDesc(context: Context): String? {
        val text = description?.takeIf { it.isNotBlank() } ?: main
        return text?.replaceFirstChar { it.titlecase(context.resources.configuration.locales[0]) }
    }

    fun getResId(isNight: Boolean) = lookup("drawable", "weather_ic_", isNight, R.drawable.weather_ic_1)

    fun getResIdBig(isNight: Boolean) =
        lookup("drawable", "weather_ic_big_", isNight, getResId(isNight))

    fun getBgHeader(isNight: Boolean) =
        lookup("drawable", "bg_realistic_weather_", isNight, R.drawable.bg_realistic_weather_1)

    fun getStatusColor(isNight: Boolean) =
        lookup("color", "realistic_weather_", isNight, R.color.realistic_weather_1_top, "_top")

    @SuppressLint("DiscouragedApi")
    private fun lookup(type: String, prefix: String, isNight: Boolean, fallback: Int, suffix: String = ""): Int {
        val context = NewsApplication.getAppContext()
        val res = context.resources
        val name = "$prefix${group()}$suffix"
        if (isNight) {
            val night = res.getIdentifier("${name}_night", type, context.packageName)
            if (night != 0) return night
        }
        val id = res.getIdentifier(name, type, context.packageName)
        return if (id != 0) id else fallback
    }
}
