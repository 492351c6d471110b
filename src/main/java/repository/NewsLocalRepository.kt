package repository

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.LocalNews
import com.zaldatix.android.brivobex.model.News

/**
 * The local feed's list: which news ids it holds, in order (the LocalNews table), and the news
 * themselves in the news table.
 */
class NewsLocalRepository private constructor(private val db: NewsDb) {

    companion object {
        @Volatile
        private var instance: NewsLocalRepository? = null

        @JvmStatic
        fun getInstance(): NewsLocalRepository =
            instance ?: synchronized(this) {
                instance ?: NewsLocalRepository(NewsDb.getDatabase(NewsApplication.INSTANCE)).also { instance = it }
            }
    }

    /** Ids of the local feed in the order they were saved. */
    private val ids = LinkedHashSet<Long>()

    suspend fun clearLocalNews() {
        ids.clear()
        db.localNewsDao().deleteAll()
    }

    suspend fun saveLocalNews(list: List<LocalNews>) {
        list.forEach { ids.add(it.newsId) }
        db.localNewsDao().insertAll(list)
    }

    /** A news that an earlier local load stored (the load stores each news after asking), or null when it is new. */
    fun findLocalNews(newsId: Long): LocalNews? =
        if (db.newsDao().getNewsByIdAndType(newsId, "local").isNotEmpty()) LocalNews(newsId) else null

    suspend fun saveNews(news: News, clearTitle: Boolean, clearLink: Boolean) {
        db.newsDao().insertOrUpdate(news, clearTitle, clearLink)
    }

    /**
     * The news of the local feed in feed order. A refresh has just replaced the id list, so both
     * a refresh and a later page read the whole list.
     */
    suspend fun loadLocalNews(isRefresh: Boolean): List<News> {
        val order = ids.toList()
        if (order.isEmpty()) return emptyList()
        val byId = db.newsDao().findNewsByIdList(order).associateBy { it.newsId }
        return order.mapNotNull { byId[it] }
    }
}
