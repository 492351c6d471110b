/*
 * Suspend contract for local news rows: batch insert, insertLocal by id returning a non-null Long,
 * and deletes.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.LocalNews

interface LocalNewsDao {
    suspend fun insertAll(list: List<LocalNews>)

    suspend fun insertLocal(id: Long): Long

    suspend fun deleteAll()

    suspend fun clearCache()
}
