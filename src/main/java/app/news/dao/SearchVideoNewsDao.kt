/*
 * Suspend contract to batch-insert search video news and delete them all.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.SearchVideoNews

interface SearchVideoNewsDao {
    suspend fun insertAll(list: MutableList<SearchVideoNews>)

    suspend fun deleteAll()
}
