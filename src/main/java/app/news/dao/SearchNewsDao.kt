/*
 * Suspend contract to batch-insert search news and delete every row.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.SearchNews

interface SearchNewsDao {
    suspend fun insertAll(list: MutableList<SearchNews>)

    suspend fun deleteAll()
}
