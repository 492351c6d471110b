/*
 * Picks one news item for a popup from a candidate list, skipping blocked items, and saves the
 * other new candidates to the local database along the way. getPopRecommendNews runs each pick
 * under a Mutex, so two concurrent picks cannot interleave their saves and shown-marks.
 * getRecommendNews does the same work without that lock.
 */
package app.popup

import app.repository.offline.NewsRepository
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object PopNewsManager {

    private val repository = NewsRepository.instance

    private val store = Mutex()

    suspend fun getPopRecommendNews(
        newsList: List<News>?,
        channelId: String,
        countryCode: String,
    ): News? = store.withLock {
        return@withLock getRecommendNews(
            newsList,
            countryCode,
            "PopNewsManager"
        )
    }


    suspend fun getRecommendNews(
        newsList: List<News>?,
        countryCode: String,
        tag: String,
    ): News? {
        if (newsList.isNullOrEmpty())
            return null
        // Holds the first item chosen. After it is set, later new items are only saved and never
        // returned.
        var ref: News? = null
        newsList.filter {
            return@filter !BlockUserHelper.isNewsBlocked(it)
        }.forEachIndexed { index, news ->
            val newsLocal = repository.db.newsDao().queryNews(news.newsId, countryCode)
            if (null == newsLocal) {
                val newsBackup = repository.db.newsDao().queryBackupNews(news.newsId, countryCode)
                // Items found in the backup table are skipped entirely: they are neither saved nor
                // chosen.
                if (null != newsBackup) {
                    return@forEachIndexed
                }
                val newsStored = repository.db.newsDao().queryStoredNews(news.newsId, countryCode)
                // Example: for [A blocked, B in backup, C new, D new], A is filtered out, B is
                // skipped, C is saved with isShown = 1 and returned, and D is only saved.
                if (null == ref) {
                    if (null == newsStored) {
                        news.type = countryCode
                        news.newsType = news.mediaId.toString()
                        news.isShown = 1
                        repository.saveNews(news, false, false)
                    } else {
                        repository.markNewsShown(news.newsId)
                    }
                    // C is re-read by id, so the caller gets the repository's copy rather than the
                    // list element.
                    ref = repository.getNewsById(news.newsId)
                } else if (null == newsStored) {
                    news.type = countryCode
                    news.newsType = news.mediaId.toString()
                    repository.saveNews(news, false, false)
                }
                return@forEachIndexed
            }
            // The first item already in the main table becomes the result and is marked shown.
            if (null == ref) {
                ref = newsLocal
                ref!!.isShown
                repository.markNewsShown(ref!!.newsId)
            }
        }
        return ref
    }

}
