package app.news.dao

import com.zaldatix.android.brivobex.model.MediaNewsV2
import com.zaldatix.android.brivobex.model.News

interface MediaNewsDao {
    suspend fun insertAll(list: List<MediaNewsV2>)

    /**
     * The stored news of one media and list type (the type deleteMediaNews takes too).
     */
    suspend fun queryMediaNews(newsType: String? = null, mediaId: Int, type: Int): MutableList<News>

    suspend fun deleteMediaNews(id: Int, type: Int)
}
