/*
 * Suspend contract that stores an election schedule, reads one by type with a nullable result, and
 * deletes by id.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.election.ElectionSchedule

interface ElectionScheduleDao {
    suspend fun insertSchedule(list: ElectionSchedule)

    suspend fun querySchedule(type: Int): ElectionSchedule?

    suspend fun deleteSchedule(id: Long)
}
