/*
 * Wraps a nullable list of election schedules, read from the JSON key list.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.election.ElectionSchedule

data class ElectionScheduleResp(
    val list: List<ElectionSchedule>?
)
