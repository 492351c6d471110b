/*
 * Handles the result of a local news push request. On success the story is saved and shown; on
 * failure a pending story from the repository is shown instead.
 */
package app.push.news

import android.content.Context
import app.push.ResultCallback
import app.util.AppScopes
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import kotlinx.coroutines.launch

class LocalPushCallback(
    private val pushNotifyTask: PushNotifyTask,
    private val context: Context,
    private val pushConf: PushConfig
) : ResultCallback<News> {
    override fun onSuccess(result: News) {
        // The force-news screen that the push opens reads the story from the news table.
        AppScopes.mainScope.launch { pushNotifyTask.pushRepository.saveNews(result) }
        // The save runs in a launched coroutine, so this call does not wait for it to finish.
        pushNotifyTask.showNewsPush(context, result, pushConf)
    }

    override fun onFailure() {
        AppScopes.mainScope.launch {
            // When no pending news exists, nothing is shown.
            pushNotifyTask.pushRepository.getPendingNews()?.let { pendingNews ->
                pushNotifyTask.showNewsPush(context, pendingNews, pushConf)
            }
        }
    }
}
