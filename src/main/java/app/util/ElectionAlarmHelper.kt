package app.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Reminders for election schedule items, kept in the system calendar. */
object ElectionAlarmHelper {
    /**
     * Adds the schedule's event to the calendar (asking for the calendar permission first), then
     * stores the schedule as subscribed with the calendar event's id.
     */
    fun addAlarm(activity: FragmentActivity, schedule: ElectionSchedule) {
        CalendarUtils.requestAndAddEvent(
            activity,
            schedule.title,
            schedule.startTime * 1000,
            schedule.endTime * 1000,
            false
        ) { eventId ->
            activity.lifecycleScope.launch(Dispatchers.IO) {
                ElectionSubscribeTask(schedule, eventId).subscribe()
            }
        }
    }
}
