package app.news.dao

import com.zaldatix.android.brivobex.model.PreferenceNews

/**
 * Rows are grouped by an integer key; queryPage limits the result to size rows.
 */
interface PreferenceNewsDao {
    suspend fun insertAll(list: List<PreferenceNews>)

    suspend fun queryByKey(key: Int): List<PreferenceNews>

    suspend fun queryPage(key: Int, size: Int): List<PreferenceNews>

    suspend fun deleteByKey(key: Int)

    suspend fun deleteAll()

    /** Removes the rows of one category (the Room implementation's form; deleteByKey runs it). */
    suspend fun deleteByType(categoryId: Int)

    /** The first rows of the table, up to limit (the Room implementation's form). */
    suspend fun queryByType(limit: Int): List<PreferenceNews>
}
