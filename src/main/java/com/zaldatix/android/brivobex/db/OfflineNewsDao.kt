/*
 * Declares the data access operations for OfflineNews records. Its default insertOrUpdate looks up
 * a record by newsId and inserts the given one only when the lookup finds nothing; an existing
 * record is left unchanged.
 */
package com.zaldatix.android.brivobex.db

import app.util.CrashReporter
import com.zaldatix.android.brivobex.model.OfflineNews
import kotlinx.coroutines.sync.withLock

interface OfflineNewsDao {
    suspend fun insert(news: OfflineNews)

    suspend fun update(news: OfflineNews)

    suspend fun getByNewsId(newsId: Long): OfflineNews?

    // Inserts the news only if no entry with its news id exists yet
    suspend fun insertOrUpdate(news: OfflineNews) {
        try {
            // The lookup and insert run together under NewsDb.mutex, so two insertOrUpdate calls
            // cannot both find no row and both insert.
            NewsDb.mutex.withLock {
                val old = getByNewsId(news.newsId)
                if (old == null) {
                    insert(news)
                }
            }
        } catch (t: Throwable) {
            // Any throwable is reported and then swallowed, so the caller gets no error.
            CrashReporter.instance.reportThrottled("insertOrUpdate", t)
        }
    }

    suspend fun deleteByNewsId(newsId: Long)

    suspend fun deleteHistory()

    suspend fun deleteAll()
}
