package app.hotnews

import app.http.api.ApiResult
import app.http.api.RequestConfig
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder

/** A one-shot request on the shared client with the default config, the service passed in. */
suspend fun <R> RetryStateHolder.Companion.call(block: suspend (NewsApiService) -> R): ApiResult<R> =
    instance.executeWithConfig(RequestConfig()) { block(this) }
