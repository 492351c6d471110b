/*
 * Holds a total read duration and per-month durations, and builds a styled sentence naming the
 * month read most. The month with the highest seconds is formatted with formatSeconds, and its
 * hour and minute numbers are made bold.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

import com.zaldatix.android.brivobex.R

import com.google.gson.annotations.SerializedName

data class ReadDurationBean(
    @SerializedName("total_seconds") val totalDuration: Long,
    val list: List<ReadMonthDuration>
) {
    fun getMostRead(context: Context): SpannableString? {
        // Returns null for an empty list; on a tie, the first month found is used.
        val maxMonth = list.maxByOrNull { it.seconds }
        maxMonth?.let {
            val mostFormat = it.seconds.formatSeconds()
            val text = context.getString(R.string.App_Most_Read, maxMonth.getMonthShow(context), mostFormat)

            val ss = SpannableString(text)
            // Where the formatted duration starts in the localized sentence; the span offsets
            // below are relative to it.
            val minPos = text.indexOf(mostFormat)
            // For 5400 seconds the text is "1H30M", so hourPos is 1 and the first span bolds "1".
            val hourPos = mostFormat.indexOf("H")
            if (hourPos > -1) {
                ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    minPos,
                    minPos + hourPos,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            val minPos2 = mostFormat.indexOf("M")
            if (minPos2 > -1) {
                ss.setSpan(
                    StyleSpan(Typeface.BOLD),
                    minPos + hourPos + 1,
                    minPos + minPos2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            return ss
        }
        return null
    }
}
