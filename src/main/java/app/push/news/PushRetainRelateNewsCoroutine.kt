/*
 * Waits one second, then asks the task's data source for a retained push with argument 0 and the
 * related id, showing any news returned and ignoring failure.
 */
package app.push.news

import app.push.ResultCallback
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.delay

class PushRetainRelateNewsCoroutine(
    private val task: PushNotifyTask,
    private val relatedId : Long?
) {
    suspend fun retainPushRelateNews() {
        delay(1000)
        task.dataSource.getRetainPush(object : ResultCallback<News> {
            override fun onSuccess(t: News) {
                task.showNews(t)
            }
            override fun onFailure() {}
        }, 0, relatedId)
    }
}
