/*
 * Adds an election schedule to the device calendar unless it is already subscribed, then records
 * the subscription with the new event's id. Only the subscription check runs on the IO dispatcher;
 * withContext then resumes on the caller's context.
 */
package app.util


import androidx.fragment.app.FragmentActivity
import com.zaldatix.android.brivobex.model.election.ElectionSchedule
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.CharBuilder

internal class ChangeElectionCandidateCoroutine(
    private val schedule: ElectionSchedule,
    private val activity: FragmentActivity
) {
    suspend fun invokeSuspend() {
        val hasSubscribe = withContext(Dispatchers.IO) {
            CalendarUtils.hasSubscribeElectionSchedule(schedule)
        }
        // An existing subscription only shows a toast, and no event is created.
        if (hasSubscribe) {
            NewsUiUtils.showToastResource(com.zaldatix.android.brivobex.R.string.App_Calendar_SureToast)
            return
        }
        // startTime is in seconds. The event covers that local day from 08:00:00.000 to
        // 23:59:59.999, so a start at 14:30 still gives that full span.
        val startTime = schedule.startTime * 1000L
        val elExpireTimeCalendar = Calendar.getInstance()
        elExpireTimeCalendar.timeInMillis = startTime
        elExpireTimeCalendar[Calendar.HOUR_OF_DAY] = 8
        elExpireTimeCalendar[Calendar.MINUTE] = 0
        elExpireTimeCalendar[Calendar.SECOND] = 0
        elExpireTimeCalendar[Calendar.MILLISECOND] = 0
        val startMillis = elExpireTimeCalendar.timeInMillis
        // The same Calendar is reused, so the end keeps the start's date and only the time of day
        // changes.
        elExpireTimeCalendar[Calendar.HOUR_OF_DAY] = 23
        elExpireTimeCalendar[Calendar.MINUTE] = 59
        elExpireTimeCalendar[Calendar.SECOND] = 59
        elExpireTimeCalendar[Calendar.MILLISECOND] = 999
        val endMillis = elExpireTimeCalendar.timeInMillis
        // The title is the app name in 【】 brackets, followed by the schedule title.
        val title = CharBuilder.of('【').append(activity.getString(com.zaldatix.android.brivobex.R.string.App_Name))
            .append('】').append(schedule.title).toString()
        // The callback's id is saved with the schedule as its calendar event, on the main scope.
        CalendarUtils.requestAndAddEvent(activity, title, startMillis, endMillis, false) { id ->
            NewsCoroutines.mainScope.launch {
                ElectionSubscribeTask(schedule, id).subscribe()
            }
        }
    }
}
