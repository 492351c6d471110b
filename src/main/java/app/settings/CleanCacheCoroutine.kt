/*
 * Clears the cache through the view model's db on the IO dispatcher. It then waits one second
 * before posting true to cleanResult, so observers learn of completion only after that pause.
 */
package app.settings

import com.zaldatix.android.brivobex.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CleanCacheCoroutine(private val viewModel: SettingActivityModel) {

    suspend fun run() {
        val context = NewsApplication.application() as NewsApplication
        val db = viewModel.db
        withContext(Dispatchers.IO) {
            db.cleanCache(context)
        }
        delay(1000)
        viewModel.cleanResult.postValue(true)
    }
}
