package app.election.detail

import com.zaldatix.android.brivobex.model.election.ElectionSchedule

/** The schedule's day or days as shown on its card (ElectionSchedule.getScheduleDay()). */
val ElectionSchedule.scheduleDay: String
    get() = getScheduleDay()

/** Under way now (ElectionSchedule.isProcess()). */
val ElectionSchedule.isProcess: Boolean
    get() = isProcess()

/** Not begun yet (ElectionSchedule.isFuture()). */
val ElectionSchedule.isFuture: Boolean
    get() = isFuture()
