/*
 * Contract for NewsMediaV2 rows: single and list inserts, reads of every row, of one row by id or
 * of just the ids, and deletes. queryIds is the only call here that is not a suspend function.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.NewsMediaV2

interface NewsMediaDao {
    suspend fun queryAll(): MutableList<NewsMediaV2>

    suspend fun queryById(id: Int): NewsMediaV2

    fun queryIds(): List<Int>

    suspend fun queryAllMedia(): MutableList<NewsMediaV2>

    suspend fun deleteById(id: Int)

    suspend fun deleteAll()

    suspend fun clearCache()

    suspend fun insertMedia(list: NewsMediaV2)

    suspend fun insertAll(list: MutableList<NewsMediaV2>)
}
