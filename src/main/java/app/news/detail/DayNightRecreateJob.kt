/*
 * Waits, then on the main thread recreates the given detail activity, but only when a current
 * activity is recorded and it is not a NewsDetailActivity.
 */
package app.news.detail

import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 切换日夜模式后延迟重建页面
 */
class DayNightRecreateJob(val activity: NewsDetailActivity) {
    suspend fun run() {

       // Suspends 600 ms before the check; cancelling the coroutine during this wait skips the
       // recreate.
       delay(600L)
        // 使用主线程调度器
        withContext(Dispatchers.Main) {
            RecreateActivityJob(activity).run()
        }
    }

    class RecreateActivityJob (val activity: NewsDetailActivity) {
        fun run() {
            val current = ActivityLifecycleListener.currentActivity
            current?.also {
                val a = activity
                if (it !is NewsDetailActivity) {
                    a.recreate()
                }
            }
        }
    }
}
