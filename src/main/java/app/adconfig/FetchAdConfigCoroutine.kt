/*
 * Requests the ad config through the shared RetryStateHolder client, passing request options with
 * ignoreErrors set and a cancellation predicate, and stores a non-null result in PrefsStore.
 */
package app.adconfig

import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.util.PrefsStore
import com.zaldatix.android.brivobex.model.AdConfigBean
import java.util.Objects
import java.util.concurrent.CancellationException

suspend fun fetchAdConfig(requestTime: String) {
    val client = RetryStateHolder.instance
    client.collectFlow(
        client.requestFlow { getAdConfig() },
        RequestOptions(
            ignoreErrors = true,
            filter = ErrorPredicate { e -> e is CancellationException }
        ),
        { e -> e.message },
        { config: AdConfigBean? ->
            val adConfig = config ?: return@collectFlow
            Objects.toString(adConfig)
            // Reached only for a non-null response, so the config and the caller's request time
            // are always written together.
            PrefsStore.putObject("mmkv_ad_config", adConfig)
            PrefsStore.putString("mmkv_ad_config_req_time", requestTime)
        }
    )
}
