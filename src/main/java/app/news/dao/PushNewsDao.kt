package app.news.dao

import com.zaldatix.android.brivobex.model.PushNewsRecord

/**
 * clearCache and clearExpired are blocking calls and must not run on the main thread.
 */
interface PushNewsDao {

    suspend fun countByKey(key: String): Int

    suspend fun deleteAll()

    fun clearCache()

    suspend fun insertPushNews(news: PushNewsRecord)

    fun clearExpired()

    fun queryPushRecords(type: String): List<PushNewsRecord>

    /** Position of the news in queryPushRecords(type), or null when it is not there. */
    fun getPushNewsIndex(type: String, newsId: Long): Long?

    /** Deletes the video records (obj_type 3) (the Room implementation's form). */
    fun close()

    /** Deletes every record but the videos (the Room implementation's form). */
    fun release()
}
