/*
 * Puts topicKeys under keywords_list in a request body and sends it through deleteUserPreferences
 * inside a RetryStateHolder flow. Collecting that flow sets notificationEnabled to the outcome,
 * and on success a TopicUpdateEvent goes to the event bus.
 */
package app.settings

import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.TopicUpdateEvent
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import java.util.concurrent.CancellationException

// Sends the selected topic keywords, posts the outcome and announces the change on success.
class SyncTopicsJob(
    private val topicKeys: ArrayList<String>,
    private val viewModel: MyTopicsViewModel
) {

    suspend fun run() {
        val requester = RetryStateHolder.instance
        val flow = requester.requestFlow {
            val body = HashMap<String, Any>()
            body["keywords_list"] = topicKeys
            deleteUserPreferences(body)
        }
        requester.collectFlow(
            flow,
            RequestOptions(true, object : ErrorPredicate {
                override fun test(e: Throwable): Boolean = e is CancellationException
            }),
            { e: Throwable ->
                viewModel.notificationEnabled.postValue(false)
            },
            {
                // The success handler ignores the response body; only the fact that it arrived
                // matters.
                viewModel.notificationEnabled.postValue(true)
                val event = TopicUpdateEvent()
                // The bus is looked up on each success. When createBusViewModel returns null no
                // event is sent, though notificationEnabled is already true.
                EventBusHolder.createBusViewModel()?.post(false, TopicUpdateEvent::class.java.name, event)
            }
        )
    }
}
