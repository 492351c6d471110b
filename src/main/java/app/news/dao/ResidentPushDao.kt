/*
 * Suspend contract for resident pushes: insert one, delete by id or all, and clear cache.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.ResidentPush

interface ResidentPushDao {

    suspend fun insertResidentPush(push: ResidentPush)

    suspend fun deleteAll()

    suspend fun deleteById(id: Long)

    suspend fun clearCache()
}
