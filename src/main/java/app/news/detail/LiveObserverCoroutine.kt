/*
 * Waits 500 ms, then runs LikeStatusCoroutine on the main dispatcher, because it touches the
 * activity's views.
 */
package app.news.detail

import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class LiveObserverCoroutine(private val activity: NewsDetailActivity) {
    suspend fun run() {
        delay(500)
        withContext(Dispatchers.Main) {
            LikeStatusCoroutine(activity).run()
        }
    }
}
