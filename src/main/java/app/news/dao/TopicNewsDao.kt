/*
 * Suspend contract for topic news: batch insert, read and delete per topic id, and delete all or
 * clear cache.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.TopicNews

interface TopicNewsDao {
    suspend fun insertAll(list: List<TopicNews>)

    suspend fun deleteAll()

    suspend fun clearCache()

    suspend fun queryByTopic(id: Long): List<TopicNews>

    suspend fun deleteByTopic(id: Long)
}
