package app.home

import app.http.api.ApiClient
import app.http.api.ApiResponse
import app.http.api.ApiResult
import app.http.api.ErrorPredicate
import app.http.api.RequestConfig
import app.http.api.RequestOptions
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/*
 * The request forms the home feed's loaders call, over ApiClient's requestFlow / collectFlow /
 * executeWithConfig: a request written as an object (NewsApiService) -> Any? that returns the
 * service's Flow, and a result handler that names the page type it reads.
 */

/** Options that report errors (logError) and let the predicate intercept cancellations. */
fun RequestOptions(logError: Boolean, cancellationPredicate: ErrorPredicate): RequestOptions =
    RequestOptions(!logError, cancellationPredicate)

/** Options that report errors (showError) and intercept every error shouldRetry turns down. */
fun RequestOptions(showError: Boolean, shouldRetry: (Throwable) -> Boolean): RequestOptions =
    RequestOptions(!showError, ErrorPredicate { !shouldRetry(it) })

/** The flow of a request object; its page type is named by the handler that collects it. */
@Suppress("UNCHECKED_CAST")
fun ApiClient<NewsApiService>.requestFlow(request: (NewsApiService) -> Any?): Flow<ApiResponse<Any?>?> =
    requestFlow(Dispatchers.IO) { request(this) as Flow<ApiResponse<Any?>?> }

/** Collects a request object's flow: errors go to errorLogger, the data to onSuccess. */
@Suppress("UNCHECKED_CAST")
suspend fun <V> ApiClient<NewsApiService>.collectFlow(
    flow: Flow<ApiResponse<Any?>?>,
    options: RequestOptions,
    errorLogger: ((Throwable) -> Unit)?,
    onSuccess: suspend (V) -> Unit
) {
    collectFlow(flow, options, errorLogger) { onSuccess(it as V) }
}

/** A one-shot request without a config (null = the default, no retries). */
suspend fun <R> ApiClient<NewsApiService>.executeWithConfig(
    config: RequestConfig?,
    block: suspend (NewsApiService) -> R
): ApiResult<R> = executeWithConfig(config ?: RequestConfig()) { block(this) }

/** A one-shot request on the shared client with the default config. */
suspend fun <R> RetryStateHolder.Companion.safeApiCall(block: suspend NewsApiService.() -> R): ApiResult<R> =
    instance.executeWithConfig(RequestConfig(), block)

/**
 * Collects a flow into catch / collect. A response without data counts as a failure, so the
 * caller's catch clears its loading state.
 */
@JvmName("collectFlowInto")
suspend fun <V> ApiClient<NewsApiService>.collectFlow(
    flow: Flow<ApiResponse<V>?>,
    options: RequestOptions,
    catch: (Throwable) -> Unit,
    collect: suspend (V & Any) -> Unit
) {
    collectFlow(flow, options, catch) { data: V -> if (data == null) catch(IllegalStateException("no data")) else collect(data) }
}

/** The shared client under the name the UGC loader reaches it by. */
val RetryStateHolder.Companion.requester: RetryStateHolder
    get() = instance

/** collectFlow with onFailure / onSuccess; a response without data counts as a failure. */
@JvmName("collectFlowWithFailure")
suspend fun <V> RetryStateHolder.collectFlow(
    flow: Flow<ApiResponse<V>?>,
    options: RequestOptions,
    onFailure: (Throwable) -> Unit,
    onSuccess: suspend (V & Any) -> Unit
) {
    collectFlow(flow, options, onFailure) { data: V -> if (data == null) onFailure(IllegalStateException("no data")) else onSuccess(data) }
}

/** Collects a request's flow on the shared client; a response without data counts as a failure. */
suspend fun <V> Flow<ApiResponse<V>?>.collectFlow(
    option: RequestOptions,
    onFailure: (Throwable) -> Unit,
    onSuccess: suspend (V & Any) -> Unit
) {
    RetryStateHolder.instance.collectFlow(this, option, onFailure) { data: V ->
        if (data == null) onFailure(IllegalStateException("no data")) else onSuccess(data)
    }
}

/** A one-shot request with the default config, the service passed to the block. */
suspend fun <R> ApiClient<NewsApiService>.requestSuspend(block: suspend (NewsApiService) -> R): ApiResult<R> =
    executeWithConfig(RequestConfig()) { block(this) }

/** The result's data, null when the request failed. */
val <T> ApiResult<T>.successData: T?
    get() = if (exception == null) data else null

val ApiResult<*>.isFailure: Boolean
    get() = exception != null

/** Collects a flow on the shared client; a response without data is skipped. */
suspend fun <V> RetryStateHolder.Companion.collect(
    flow: Flow<ApiResponse<V>?>,
    options: RequestOptions,
    onError: ((Throwable) -> Unit)?,
    onEmit: suspend (V & Any) -> Unit
) {
    instance.collectFlow(flow, options, onError) { data: V -> if (data != null) onEmit(data) }
}

/** The notice page request under the name the notice loader calls. */
fun NewsApiService.queryRemind(req: com.zaldatix.android.brivobex.network.req.NoticeReq) = queryRemind2(req)

/** The result's data and error under the names the notice jobs read. */
val <T> ApiResult<T>.resp: T?
    get() = data

val ApiResult<*>.err: Exception?
    get() = exception

/** collectFlow under the names the account jobs use: errors to onError, each page's data to onSuccess. */
suspend fun <V> ApiClient<NewsApiService>.executeFlowCollect(
    flow: Flow<ApiResponse<V>?>,
    options: RequestOptions,
    onError: ((Throwable) -> Unit)?,
    onSuccess: suspend (V) -> Unit
) = collectFlow(flow, options, onError, onSuccess)
