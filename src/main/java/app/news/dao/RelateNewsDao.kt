/*
 * Suspend contract that stores RelateNews rows and reads them back as News for a string news id.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.RelateNews

interface RelateNewsDao {
    suspend fun insertAll(list: List<RelateNews>)

    suspend fun queryByNewsId(id: String): List<News>

    suspend fun deleteAll()

    suspend fun clearCache()
}
