/*
 * Runs the cache cleanup on the IO dispatcher, then signals completion through the view model's
 * pending flag.
 */
package app.home

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import app.lifecycle.CleanCacheCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CleanCacheJob constructor(private val viewModel: MeViewModel) {
    suspend operator fun invoke() {
        // CleanCacheCoroutine is passed as the block, so it runs on IO with the database and
        // application, and this call suspends until it returns.
        withContext(Dispatchers.IO, CleanCacheCoroutine(viewModel.newsDb, NewsApplication.getContext() as NewsApplication))
        delay(1000)
        // The flag is set only after cleanup finishes and the extra one-second wait passes.
        viewModel.pendingFlag.postValue(true)
    }
}
