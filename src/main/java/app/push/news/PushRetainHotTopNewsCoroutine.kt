/*
 * Waits one second, then asks the task's data source for a retained push with argument 1 and no
 * related id, showing any news it returns and ignoring failure.
 */
package app.push.news

import app.push.ResultCallback
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.delay

class PushRetainHotTopNewsCoroutine(
    private val task: PushNotifyTask
) {
    suspend fun retainPushHotTopNews() {
        delay(1000)
        task.dataSource.getRetainPush(object : ResultCallback<News> {
            override fun onSuccess(t: News) {
                task.showNews(t)
            }
            override fun onFailure() {}

        }, 1, null)
    }
}
