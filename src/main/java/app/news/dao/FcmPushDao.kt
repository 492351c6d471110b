/*
 * Suspend contract for FCM push rows: insert one, query by int type or string key, and delete by
 * key, by type, all at once, or through clearCache.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.FcmPush

interface FcmPushDao {

    suspend fun insertFcmPush(push: FcmPush)

    suspend fun queryByType(type: Int): List<FcmPush>

    suspend fun queryByKey(type: String): List<FcmPush>

    suspend fun deleteAll()

    suspend fun deleteByKey(id: String)

    suspend fun deleteByType(id: String)

    suspend fun clearCache()
}
