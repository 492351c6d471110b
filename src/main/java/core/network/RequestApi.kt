package core.network

import app.http.api.ApiResult
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder

/**
 * Runs one call on the app's server API through the shared client, with the default request
 * settings; a failure comes back in the result instead of being thrown.
 */
suspend fun <R> requestApi(
    holder: RetryStateHolder.Companion,
    block: suspend NewsApiService.() -> R
): ApiResult<R> = holder.instance.executeWithConfig(block = block)
