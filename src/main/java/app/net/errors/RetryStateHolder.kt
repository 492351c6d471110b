package app.net.errors

import app.http.api.ApiClient
import app.http.api.ApiDelegateDefaults
import app.http.api.ApiResult
import app.http.api.RequestConfig
import app.userinfo.UserInfoViewModel

/**
 * The shared client of NewsApiService. Its state is shared across the process; state starts null
 * and retries are on by default.
 */
class RetryStateHolder private constructor() : ApiClient<NewsApiService>() {
    companion object {
        var state: UserInfoViewModel? = null
        var enabled:Boolean = true

        /** The service of the latest ApiClient built; set by ApiClient. */
        lateinit var apiService: NewsApiService

        @JvmStatic
        val instance: RetryStateHolder by lazy { RetryStateHolder() }

        /** instance, for callers that call its getter by name. */
        @JvmName("instanceOf")
        fun getInstance(): RetryStateHolder = instance

        suspend fun <R> execute(defaults: ApiDelegateDefaults, block: suspend NewsApiService.() -> R): ApiResult<R> =
            instance.executeWithConfig(RequestConfig(), block)

        /** The shared client, under the name request callers use. */
        val requester: RetryStateHolder
            get() = instance
    }
}
