package dao

import app.news.dao.ElectionScheduleDao
import androidx.room.RoomDatabase
import com.zaldatix.android.brivobex.model.election.ElectionSchedule

/**
 * election_schedule keeps the schedules the user subscribed to, with their calendar event ids.
 */
class ElectionScheduleDaoImpl(private val db: RoomDatabase) : ElectionScheduleDao {
    override suspend fun insertSchedule(list: ElectionSchedule) {
        RoomCalls.exec(
            db,
            "INSERT OR REPLACE INTO `election_schedule` (`id`,`status`,`specialId`,`title`,`desc`,`start_time`,`end_time`,`has_news`,`is_subscription`,`subscription_type`,`system_calendar_id`,`insert_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            list.id, list.status, list.specialId, list.title, list.desc, list.startTime, list.endTime, list.hasNew,
            list.isSubscription, list.subscriptionType, list.systemCalendarId, list.insertTime
        )
    }

    override suspend fun querySchedule(type: Int): ElectionSchedule? =
        RoomCalls.query(db, "SELECT * FROM election_schedule WHERE id = ? LIMIT 1", type) { c ->
            ElectionSchedule(
                c.getInt(c.getColumnIndexOrThrow("id")),
                c.getInt(c.getColumnIndexOrThrow("status")),
                c.getInt(c.getColumnIndexOrThrow("specialId")),
                c.getString(c.getColumnIndexOrThrow("title")),
                c.getString(c.getColumnIndexOrThrow("desc")),
                c.getLong(c.getColumnIndexOrThrow("start_time")),
                c.getLong(c.getColumnIndexOrThrow("end_time")),
                c.getInt(c.getColumnIndexOrThrow("has_news"))
            ).apply {
                isSubscription = c.getInt(c.getColumnIndexOrThrow("is_subscription")) != 0
                subscriptionType = c.getInt(c.getColumnIndexOrThrow("subscription_type"))
                systemCalendarId = c.getLong(c.getColumnIndexOrThrow("system_calendar_id"))
                insertTime = c.getLong(c.getColumnIndexOrThrow("insert_time"))
            }
        }.firstOrNull()

    override suspend fun deleteSchedule(id: Long) {
        RoomCalls.exec(db, "DELETE FROM election_schedule WHERE id = ?", id)
    }
}
