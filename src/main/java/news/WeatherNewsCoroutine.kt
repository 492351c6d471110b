package news

import app.push.news.PushRetainWeatherNewsCoroutine
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import kotlinx.coroutines.CoroutineScope

/** Run when the app leaves with a weather deep link pending: shows the weather push. */
class WeatherNewsCoroutine(private val task: PushNotifyTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PushRetainWeatherNewsCoroutine(task).pushRetainWeatherNews()
    }
}
