/*
 * Suspend contract to batch-insert top news, delete all, or clear cache.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.TopNews

interface TopNewsDao {
    suspend fun insertAll(list: List<TopNews>)

    suspend fun deleteAll()

    suspend fun clearCache()
}
