/*
 * Suspend contract for detail-news request records: batch insert, insert by id, time and key, and
 * delete by id and key.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.DetailNewsReqRecord

interface DetailNewsReqDao {
    suspend fun insertAll(list: List<DetailNewsReqRecord>)

    suspend fun insertRequest(id: Long, time: Long, key: String): Long?

    suspend fun deleteRequest(id: Long, key: String)
}
