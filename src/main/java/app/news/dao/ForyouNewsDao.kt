package app.news.dao

import com.zaldatix.android.brivobex.model.ForyouNews

/**
 * insertForyou returns the row id stored for a news id, or null when no row has it.
 */
interface ForyouNewsDao {
    suspend fun insertAll(list: List<ForyouNews>)

    suspend fun queryForyou(type: Int): List<ForyouNews>

    suspend fun insertForyou(id: Long): Long?

    suspend fun deleteAll()

    suspend fun clearCache()
}
