package app.news.dao

import com.zaldatix.android.brivobex.model.Notice

/**
 * Each method is an abstract suspend call, apart from any that are not marked suspend.
 */
interface NoticeDao {
    suspend fun insertAll(list: MutableList<Notice>)

    suspend fun deleteById(id: Long, status: Int)

    suspend fun updateStatus(id: Long)

    /** Marks one notice read (updateStatus(id) does this). */
    suspend fun markRead(id: Long)

    /** Sets the notify flag of every notice of a comment. */
    suspend fun updateStatus(commetId: Long, noticeFlag: Int)

    suspend fun updateTime(id: Long, now: Long, status: Int)

    suspend fun deleteOlderThan(time: Long)

    /** One notice (a reminder) by its id, whatever its status. */
    suspend fun deleteById(id: Long)
}
