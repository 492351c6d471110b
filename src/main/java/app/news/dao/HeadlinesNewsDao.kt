/*
 * Suspend contract for the headlines list: batch insert, a full or limited read, and deleteAll and
 * clearCache as two separate calls.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.HeadlinesNews

/**
 * queryPage reads at most limit rows.
 */
interface HeadlinesNewsDao {
    suspend fun insertAll(list: List<HeadlinesNews>)

    suspend fun queryPage(limit: Int): List<HeadlinesNews>

    suspend fun queryAll(): List<HeadlinesNews>

    suspend fun deleteAll()

    suspend fun clearCache()
}
