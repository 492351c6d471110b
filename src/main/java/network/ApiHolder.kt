package network

import app.http.api.ApiDelegate
import app.http.api.ApiResult
import app.http.api.RequestConfig

/** Runs requests of the app's server on the shared client, each failure coming back in the result. */
object ApiHolder {
    /**
     * Runs block on the delegate's shared client (default config: its retries and error policy). The
     * response, as the type R the caller names (null when the server sent none), or the failure come
     * back in the ApiResult.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T, R> io2(delegate: ApiDelegate.Companion, block: suspend T.() -> Any?): ApiResult<R> {
        val result = (delegate.instance as ApiDelegate<T>).executeWithConfig(RequestConfig(), block)
        return ApiResult(result.data as R?, result.exception)
    }
}
