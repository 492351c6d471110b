package app.news.dao

import com.zaldatix.android.brivobex.model.MediaNewsV2
import com.zaldatix.android.brivobex.model.News

interface MediaNewsDao {
    suspend fun insertAll(list: List<MediaNewsV2>)

    /**
     * The type defaults to "media" as a String, while deleteMediaNews takes an Int type.
     */
    suspend fun queryMediaNews(type: String = "media", size: Int, offset: Int): MutableList<News>

    suspend fun deleteMediaNews(id: Int, type: Int)
}
