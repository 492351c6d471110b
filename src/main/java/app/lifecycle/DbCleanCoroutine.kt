/*
 * Calls cleanCache on the NewsDb's news DAO as one suspend step.
 */
package app.lifecycle

import com.zaldatix.android.brivobex.db.NewsDb

class DbCleanCoroutine(private val db: NewsDb) {

    suspend operator fun invoke() {
        db.newsDao().cleanCache()
    }
}
