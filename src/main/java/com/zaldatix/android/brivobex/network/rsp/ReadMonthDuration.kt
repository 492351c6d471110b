/*
 * One month's read seconds, with a label for the month that is either a number or a localized
 * month name.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.content.Context

import calendar.MonthNames

import java.util.Locale

import com.google.gson.annotations.SerializedName

data class ReadMonthDuration(
    val month: String,
    @SerializedName("month_idx") val monthIndex: Int,
    var seconds: Long
) {
    fun getMonthShow(context: Context? = null): String {
        return if (context == null) {
            (monthIndex % 100).toString()
        } else {
            val index = monthIndex % 100
            // month numbers are 1-based, the month name resources are 0-based
            val realIndex = index - 1
            val ms = if (realIndex >= 0) {
                context.getString(MonthNames.months[realIndex])
            } else {
                // An index of 0 has no name resource, so the number is shown instead.
                index.toString()
            }
            // Normalizes case, so "MARCH" or "march" becomes "March".
            ms.lowercase(Locale.ENGLISH).replaceFirstChar { it.uppercase(Locale.ROOT) }
        }
    }
}
