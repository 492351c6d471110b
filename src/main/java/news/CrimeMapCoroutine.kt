package news

import app.push.news.TalmeRenPushTask
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import kotlinx.coroutines.CoroutineScope

/** Run when the app leaves with a crime-map deep link pending: shows the crime-map push. */
class CrimeMapCoroutine(private val task: PushNotifyTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TalmeRenPushTask(task).pushDeepLinkTalmeRen()
    }
}
