package repository

import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.PushConfig

/**
 * The local push strategies (one PushConfig per notice type and push type), kept in the
 * push_config table and replaced as a whole when the server sends a new list.
 */
class PushNewsRepository {

    private val dao get() = NewsDb.getDatabase(NewsApplication.getAppContext()).pushConfigDao()

    /** The config stored for this notice type and push type, or null when there is none. */
    suspend fun getConfig(noticeType: String, pushType: Int): PushConfig? = dao.queryByKey(noticeType, pushType)

    suspend fun saveConfigs(list: List<PushConfig>) {
        dao.insertAll(list)
    }

    suspend fun clearConfigs() {
        dao.deleteAll()
    }

    /** The first stored push news not shown yet, for a push whose own news failed to load. */
    suspend fun getPendingNews(): News? = NewsRepository().getPushNewsList()?.firstOrNull()

    /** The stored news of a push, looked up and saved in the news table. */
    suspend fun getNewsById(newsId: Long): News? = NewsRepository().getNewsById(newsId)

    suspend fun saveNews(news: News) = NewsRepository().saveNews(news)
}
