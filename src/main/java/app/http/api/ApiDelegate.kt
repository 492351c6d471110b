package app.http.api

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
}
