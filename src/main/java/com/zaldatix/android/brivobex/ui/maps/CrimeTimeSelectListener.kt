/*
 * Handles a pick from the time-range dialog. It maps the picked label back to a numeric report
 * type, logs that choice and reloads the report.
 */
package com.zaldatix.android.brivobex.ui.maps

import app.binding.ActivitySafetyReportBinding
import app.talmeren.TalmeRenLookup
import app.util.UpEventHelper
import java.util.LinkedHashMap

class CrimeTimeSelectListener(
    private val activity: SafetyReportActivity,
    private val binding: ActivitySafetyReportBinding
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, text: String) {
        val selectedIds = TalmeRenLookup.dayLabels
        val matched = LinkedHashMap<Int, Int>()
        // Each pair holds a type id and a string resource. The id is kept when the resource text
        // equals the picked label, and the map keeps insertion order.
        for ((id, lexiconId) in selectedIds) {
            if (activity.getString(lexiconId) == text) {
                matched[id] = lexiconId
            }
        }
        // With no match the type falls back to 1. For example, an unrecognized label yields type 1
        // and is logged as "Yesterday".
        activity.reportType = matched.keys.firstOrNull() ?: 1
        binding.timeText.setText(text)
        val timeLabel = when (activity.reportType) {
            1 -> "Yesterday"
            2 -> "7days"
            3 -> "30days"
            else -> "Unknown"
        }
        UpEventHelper.reportEventWithValue("TalmeRen_CrimeReport_Time_Click", "Time", timeLabel)
        activity.loadData()
    }
}
