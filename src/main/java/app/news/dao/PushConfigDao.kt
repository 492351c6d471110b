/*
 * Suspend contract: batch-insert push configs, read one by key and type, and delete all.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.PushConfig

interface PushConfigDao {
    suspend fun insertAll(list: List<PushConfig>)

    suspend fun queryByKey(key: String, type: Int): PushConfig

    suspend fun deleteAll()
}
