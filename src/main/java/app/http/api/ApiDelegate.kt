package app.http.api

import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * 对外向业务提供的请求接口：
 * collectFlow -> 收集响应流，状态码错误或异常时交给错误处理
 * requestFlow -> 在指定上下文中执行 request 回调，返回相应的 Flow 对象
 * executeWithConfig -> 按配置执行请求，返回 ApiResult
 */
interface ApiDelegate<T> {
    /**
     * With the defaults, errors are not ignored, no filter is applied and both callbacks are
     * absent.
     */
    public suspend fun <V> collectFlow(
        flow: Flow<ApiResponse<V>?>,
        options: RequestOptions = RequestOptions(false, null),
        onError: ((Throwable) -> Unit)? = null,
        onEmit: (suspend (V) -> Unit)? = null
    )

    /**
     * The default context is Dispatchers.IO, so request builds its flow off the main thread unless
     * a caller overrides it.
     */
    public fun <V> requestFlow(
        context: CoroutineContext = Dispatchers.IO,
        request: T.() -> Flow<V>
    ): Flow<V>

    public suspend fun <R> executeWithConfig(
        config: RequestConfig = RequestConfig(),
        block: suspend T.() -> R
    ): ApiResult<R>

    /**
     * The app's shared client (RetryStateHolder) and the call forms callers use on it. Each runs the
     * block through executeWithConfig with the default RequestConfig, so failures come back in the
     * ApiResult instead of being thrown.
     */
    companion object {
        val instance: RetryStateHolder
            get() = RetryStateHolder.instance

        /** Whether requests may retry (RetryStateHolder.enabled). */
        var enabled: Boolean
            get() = RetryStateHolder.enabled
            set(value) {
                RetryStateHolder.enabled = value
            }

        suspend fun <R> request(block: suspend NewsApiService.() -> R): ApiResult<R> = instance.request(block)

        suspend fun <R> request(holder: RetryStateHolder.Companion, block: suspend NewsApiService.() -> R): ApiResult<R> =
            holder.instance.request(block)

        suspend fun <T, R> request(client: ApiDelegate<T>, block: suspend T.() -> R): ApiResult<R> = client.request(block)

        suspend fun <R> api(holder: RetryStateHolder.Companion, block: suspend NewsApiService.() -> R): ApiResult<R> =
            holder.instance.request(block)

        suspend fun <T, R> executeWithConfig(client: ApiDelegate<T>, block: suspend T.() -> R): ApiResult<R> =
            client.request(block)

        suspend fun <T, R> execute(client: ApiDelegate<T>, block: suspend (T) -> R): ApiResult<R> =
            client.executeWithConfig(RequestConfig()) { block(this) }

        suspend fun <R> retry(block: suspend (NewsApiService) -> R): ApiResult<R> = execute(instance, block)

        suspend fun <R> safeRequest(block: suspend (NewsApiService) -> R): ApiResult<R> = execute(instance, block)

        @JvmName("requestOn")
        suspend fun <T, R> ApiDelegate<T>.request(block: suspend T.() -> R): ApiResult<R> =
            executeWithConfig(RequestConfig(), block)

        fun <T, V> ApiDelegate<T>.requestFlow(request: T.() -> Flow<V>): Flow<V> = requestFlow(Dispatchers.IO, request)

        fun <V> requestFlow(request: NewsApiService.() -> Flow<V>): Flow<V> = instance.requestFlow(Dispatchers.IO, request)

        /** Collects a request's flow with the shared client and the default options. */
        suspend fun <V> Flow<ApiResponse<V>?>.collectRequest(onEmit: suspend (V) -> Unit) =
            instance.collectFlow(this, RequestOptions(false, null), null, onEmit)

        suspend fun <R> RetryStateHolder.Companion.requestApiSafe(block: suspend NewsApiService.() -> R): ApiResult<R> =
            instance.request(block)
    }
}
