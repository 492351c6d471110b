package com.zaldatix.android.brivobex.core.push.task

import android.graphics.Bitmap
import app.push.notify.EventTracker
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.PushResult
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope

/**
 * Shows an FCM push once its images are loaded (EventTracker.showLockNotification with the icon,
 * reported under pushType). A shown push adds its news to the run's results and to today's show
 * count.
 */
class FcmPushShowTask(
    private val push: FcmPush,
    private val task: PushNotifyTask,
    private val pushType: String,
    private val requestCode: Int,
    private val results: ObjectRef<List<PushResult>>,
    private val icon: Bitmap?,
    private val config: PushConfig,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (EventTracker.showLockNotification(push, pushType, config, icon)) {
            results.element = results.element.orEmpty() + PushResult(push.newsId, null)
            task.addShowCount(1)
        }
    }
}
