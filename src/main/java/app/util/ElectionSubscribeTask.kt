/*
 * Marks an election schedule as subscribed, saves it to the database, then announces it on the
 * event bus. subscribe changes the given schedule object in place, including the calendar event id
 * passed in, and posts an ElectionSubscriptionEvent with the schedule id only after insertSchedule
 * returns.
 */
package app.util

import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.ElectionSubscriptionEvent
import com.zaldatix.android.brivobex.model.election.ElectionSchedule

class ElectionSubscribeTask(
    private val schedule: ElectionSchedule,
    private val systemCalendarId: Long
) {
    suspend fun subscribe() {
        schedule.apply {
            isSubscription = true
            insertTime = System.currentTimeMillis()
            subscriptionType = 1
            this.systemCalendarId = this@ElectionSubscribeTask.systemCalendarId
        }.also {
            CalendarUtils.newsDb.electionScheduleDao().insertSchedule(it)
        }.run {
            ElectionSubscriptionEvent(id, true)
        }.also {
            EventBusHolder.instance.createBusViewModel()?.post(
                false,
                ElectionSubscriptionEvent::class.java.name,
                it
            )
        }
    }
}
