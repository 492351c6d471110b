/*
 * Opens a coroutineScope and runs CleanCacheWorker in it. This call suspends until every cleanup
 * job started in that scope has finished.
 */
package app.lifecycle

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import kotlinx.coroutines.coroutineScope

class CleanCacheCoroutine(private val db: NewsDb, private val application: NewsApplication) {
    suspend operator fun invoke() = coroutineScope {
        CleanCacheWorker(db, application).invoke(this)
    }
}
