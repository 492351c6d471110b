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

    /** Restarts the table's AUTOINCREMENT counter (the Room implementation's form). */
    suspend fun resetSequence()

    /** Removes the rows of one media (the Room implementation's form; deleteByType(mediaId) runs it). */
    suspend fun deleteByMediaId(mediaId: Int)
}
