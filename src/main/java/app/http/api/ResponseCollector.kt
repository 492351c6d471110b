/*
 * Receives each value of a request flow. A response whose isCodeOk is false becomes an
 * ApiException for ApiCore.handleError; every other value, including null and non-ApiResponse
 * values, goes to onEmit.
 */
package app.http.api

import com.common.android.coroutinehttp.lib.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector<T> public constructor(
    val api: ApiCore<T>,
    val flow: Flow<Any?>,
    val options: RequestOptions,
    val onError: ((Throwable) -> Unit)?,
    val onEmit: (suspend (Any?) -> Unit)?,
    ) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // 状态码不正确时转为 ApiException 交给 handleError，不再继续分发
        if (value is ApiResponse<*>) {
            if (!value.isCodeOk()) {
                // A null msg becomes an empty message, so code 401 with no msg gives
                // ApiException(401, "").
                api.handleError(flow, ApiException(value.code(), value.msg() ?: ""), options, onError)
                return
            }
        }
        // When onEmit is null, accepted values are dropped.
        onEmit?.invoke(value)
    }
}
