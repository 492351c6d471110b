package app.news.dao

import com.zaldatix.android.brivobex.model.HeadlinesNews

/**
 * queryPage takes a page number rather than an offset.
 */
interface HeadlinesNewsDao {
    suspend fun insertAll(list: List<HeadlinesNews>)

    suspend fun queryPage(page: Int): List<HeadlinesNews>

    suspend fun queryAll(): List<HeadlinesNews>

    suspend fun deleteAll()

    suspend fun clearCache()
}
