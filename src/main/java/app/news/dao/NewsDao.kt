package app.news.dao

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.election.ElectionNews

/**
 * queryByTopic, queryByCategory and queryByChannel are blocking calls; the other methods suspend.
 */
interface NewsDao {
    suspend fun insertElectionNews(list: MutableList<ElectionNews>)

    suspend fun queryFirstPage(type: Int): MutableList<News>

    fun queryByTopic(topic: Long, key: String, offset: Long): MutableList<News>

    fun queryByCategory(category: String, offset: Long, size: Int): MutableList<News>

    fun queryByChannel(size: Long, key: String): MutableList<News>

    suspend fun queryLatest(type: Int): List<News>

    suspend fun queryHot(type: Int): List<News>

    suspend fun queryRecommended(type: Int): List<News>

    suspend fun insertTop(id: Long, type: Int): Long

    suspend fun countTop(id: Long, type: Int): Long

    suspend fun deleteByType(type: Int)

    /** The records after id, in the Room implementation's form (queryByTopic(topic, key, offset) runs it). */
    fun queryByChannel(detailsId: Long, type: String, id: Long): MutableList<News>

    /** Every record from the first, in the Room implementation's form (queryByChannel(size, key) runs it). */
    fun queryByTopic(detailsId: Long, type: String): MutableList<News>
}
