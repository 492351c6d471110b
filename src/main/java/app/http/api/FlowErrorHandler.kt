/*
 * Carries a request flow's context so that an exception thrown during collection goes to
 * ApiCore.handleError, together with that flow, its options and the error callback.
 */
package app.http.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 流发生异常时，交给 api.handleError 统一处理
class FlowErrorHandler(
    val api: ApiCore<Any>,
    val flow: Flow<Any?>,
    val options: RequestOptions,
    val onError: ((Throwable) -> Unit)?
    ) {
    suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        api.handleError(flow, throwable, options, onError)
    }
}
