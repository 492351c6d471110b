/*
 * Suspend contract that stores VideoNews rows and reads them back as News for one category string.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.VideoNews

interface VideoNewsDao {
    suspend fun insertAll(list: List<VideoNews>)

    suspend fun queryByKey(category: String): List<News>

    suspend fun deleteAll()

    suspend fun clearCache()
}
