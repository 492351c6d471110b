/*
 * Picks a retain news item from candidate data and routes every call through one shared mutex, so
 * only one recommendation runs at a time.
 */
package app.news.retain

import com.zaldatix.android.brivobex.model.News
import app.popup.PopNewsManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object RetainNewsManager {

    val mutex = Mutex()

    suspend fun getRetainNews(
        data: List<News>?,
        userId: String,
        scene: String
    ): News? {
        // The mutex is not reentrant, so calling this again from inside the locked block would
        // suspend forever.
        return mutex.withLock {
            PopNewsManager.getRecommendNews(data, scene, "RetainNewsManager")
        }
    }

}
