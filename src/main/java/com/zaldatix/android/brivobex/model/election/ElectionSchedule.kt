/*
 * Holds one schedule entry parsed by Gson, with its start and end times in epoch seconds and its
 * local calendar and subscription state in mutable fields. Each time check converts seconds to
 * milliseconds before comparing with the system clock. sameDay decides whether the entry is
 * labelled with one day or a day range, and whether its visibility depends on the current time.
 */
package com.zaldatix.android.brivobex.model.election

import app.util.DateHelper
import kotlin.math.abs
import com.google.gson.annotations.SerializedName

data class ElectionSchedule(
    val id: Int,
    val status: Int,
    @SerializedName("special_id")
    val specialId: Int,
    val title: String,
    val desc: String,
    @SerializedName("begin_time")
    val startTime: Long,
    @SerializedName("end_time")
    val endTime: Long,
    @SerializedName("has_news")
    val hasNew: Int
) {

    /**
     * These four fields are declared outside the constructor, so the data class equals, hashCode,
     * copy and toString ignore them.
     */
    var insertTime: Long = 0
    var systemCalendarId: Long = 0
    var isSubscription = false
    var subscriptionType = 0

    // Start and end times are in seconds; the schedule counts as one day if it spans at most 24 hours
    private fun sameDay(): Boolean {
        // Integer division drops the remainder, so a span of 89999 seconds gives 24 and counts as
        // one day, while a span of 90000 gives 25 and does not.
        return abs(endTime - startTime) / 3600 <= 24
    }

    /**
     * Only the four displayed fields are compared, so entries that differ only in id, status,
     * specialId, hasNew or the local fields still match.
     */
    fun getContentSame(electionModel: ElectionSchedule): Boolean {
        return title == electionModel.title &&
                desc == electionModel.desc &&
                startTime == electionModel.startTime &&
                endTime == electionModel.endTime
    }

    fun getScheduleDay(): String {
        return if (sameDay()) {
            DateHelper.formatDayOfMonth(startTime * 1000)
        } else {
            DateHelper.formatDayOfMonth(startTime * 1000) + "-" + DateHelper.formatDayOfMonth(endTime * 1000)
        }
    }

    fun showSchedule(): Boolean {
        val now = System.currentTimeMillis()
        val start = startTime * 1000
        val end = endTime * 1000
        return if (sameDay()) {
            when {
                now > end -> {
                    //已经结束
                    false
                }
                start > now -> {
                    //尚未开始
                    false
                }
                else -> {
                    true
                }
            }
        } else {
            // An entry spanning several days is shown whatever the current time is.
            true
        }
    }

    fun isFuture(): Boolean {
        val now = System.currentTimeMillis()
        val start = startTime * 1000
        return now < start
    }

    fun isProcess(): Boolean {
        val start = startTime * 1000
        val end = endTime * 1000
        val now = System.currentTimeMillis()

        return start <= now && now <= end
    }
}
