/*
 * Clears the cached news rows, Glide's disk cache and the temporary share-image folder as three
 * parallel async jobs in the caller's scope.
 */
package app.lifecycle

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CleanCacheWorker(private val db: NewsDb, private val application: NewsApplication) {

    // 三项清理并发执行，依次等待，返回临时分享目录的删除结果
    suspend operator fun invoke(scope: CoroutineScope): Any {
        val dbClean = scope.async {  DbCleanCoroutine(db).invoke() }
        val imgCache = scope.async { ImageCacheClearCoroutine(application).invoke() }
        val cacheDir = scope.async {  TempShareDirCoroutine(application).invoke() }
        return try {
            // join only waits for the database job and does not rethrow its exception, unlike the
            // two await calls.
            dbClean.join()
            imgCache.await()
            cacheDir.await()
        } catch (e: Exception) {
            e.message
            Unit
        }
    }
}
