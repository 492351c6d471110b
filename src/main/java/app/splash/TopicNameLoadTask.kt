/*
 * Refreshes the home topic list stored under KEY_HOME_TOPIC. run empties that list first. It then
 * reads a saved deep link and, if its specialId parameter is a positive integer, puts it into the
 * query as special_id. The request comes from TopicNameRequestBuilder, IgnoreErrorHandler swallows
 * errors, and TopicNameSaveTask writes a non-empty result back under the same key.
 */
package app.splash

import android.text.TextUtils
import json.GsonProvider
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.util.PrefsStore
import com.zaldatix.android.brivobex.model.deeplink.DeepLinkData
import com.zaldatix.android.brivobex.network.rsp.TopicNameList
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import java.util.Objects
import java.util.concurrent.CancellationException

class TopicNameLoadTask {

    suspend fun run() {
        try {
            val store = PrefsStore
            // Clearing first means a failed request or an empty response leaves an empty list, not
            // the previous topics.
            store.putList("KEY_HOME_TOPIC", mutableListOf<String>())

            val query = hashMapOf<String, Any>()
            // Any parse exception yields null, so the request then goes out with an empty query.
            val data = try {
                val dataData = store.getString("deeplink_intent_data")
                val gson: com.google.gson.Gson = GsonProvider.getGson()
                gson.fromJson(dataData, DeepLinkData::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (data != null) {
                val specialId = data.getParameterMap()["specialId"]
                if (!TextUtils.isEmpty(specialId)) {
                    // Non-numeric text gives zero, which leaves special_id out of the query.
                    var id = specialId?.toIntOrNull() ?: 0
                    if (id > 0) {
                        query["special_id"] = id
                    }
                }
                // This runs only when a deep link was parsed, so a later run does not reuse its
                // specialId; a failed removal is swallowed.
                try {
                    MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            val requester = RetryStateHolder.instance
            val flow = requester.requestFlow(request = TopicNameRequestBuilder(query))
            // Errors are ignored here, CancellationException is picked out by CancellationIgnorer,
            // and IgnoreErrorHandler discards whatever reaches onError.
            requester.collectFlow(
                flow,
                options = RequestOptions(
                    ignoreErrors = true,
                    filter = CancellationIgnorer()
                ),
                onError = IgnoreErrorHandler,
                onEmit = TopicNameSaveTask()
            )

        } catch (t: Throwable) {
            // Any failure, including one thrown while collecting, only prints its stack trace.
            t.printStackTrace()
        }
    }

    class TopicNameRequestBuilder(
        private val map: HashMap<String, Any>
    ) : (NewsApiService) -> Flow<BaseResponse<TopicNameList>> {
        override fun invoke(service: NewsApiService): Flow<BaseResponse<TopicNameList>> {
            return service.getSpecialTopicList(map)
        }
    }

    /**
     * True for java.util.concurrent.CancellationException and its subclasses, which include
     * coroutine cancellation on the JVM.
     */
    class CancellationIgnorer : ErrorPredicate {
        override fun test(error: Throwable): Boolean {
            return error is CancellationException
        }
    }

    /**
     * Does nothing, so a failed request leaves the emptied topic list in place.
     */
    object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) = Unit
    }

    class TopicNameSaveTask: suspend (TopicNameList) -> Unit {
        override suspend fun invoke(data: TopicNameList) {
            // An empty response is not written, which keeps the empty list stored at the start of
            // run.
            if (data.list.isNotEmpty()) {
                val dataList = data.list
                Objects.toString(dataList)
                PrefsStore
                    .putList("KEY_HOME_TOPIC", dataList)
            }
        }
    }
}
