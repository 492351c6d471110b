package app.http.api

import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * ApiDelegate's calls in the forms that take the client first and null for a default argument: a
 * null config is RequestConfig(), a null context is Dispatchers.IO.
 */
object ApiDelegateDefaults {
    suspend fun <R> get(holder: RetryStateHolder.Companion, block: suspend (NewsApiService) -> R): ApiResult<R> =
        ApiDelegate.execute(holder.instance, block)

    suspend fun <T, R> executeWithConfig(client: ApiDelegate<T>, config: RequestConfig?, block: suspend T.() -> R): ApiResult<R> =
        client.executeWithConfig(config ?: RequestConfig(), block)

    fun <T, V> requestFlow(client: ApiDelegate<T>, context: CoroutineContext?, request: (T) -> Flow<V>): Flow<V> =
        client.requestFlow(context ?: Dispatchers.IO) { request(this) }
}
