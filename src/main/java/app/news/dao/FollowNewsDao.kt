package app.news.dao

import com.zaldatix.android.brivobex.model.FollowNews

/**
 * Rows are grouped by an integer type for deletion.
 */
interface FollowNewsDao {
    suspend fun insertAll(list: List<FollowNews>)

    suspend fun deleteByType(type: Int)

    suspend fun deleteAll()

    suspend fun clearCache()
}
