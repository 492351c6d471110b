package app.http.api

import android.app.Application
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Runs the requests of an ApiClient against its service: flows are collected with their status
 * code checked, failures go to the error policy and the caller's callback, and one-shot calls are
 * retried while the policy calls the failure retryable and retries are left.
 */
class ApiCore<T> {
    var application: Application? = null

    var policy: ErrorCallback<Boolean>? = null

    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    private var serviceInstance: Any? = null

    @Suppress("UNCHECKED_CAST")
    var service: T
        get() = serviceInstance as T
        set(value) {
            serviceInstance = value
        }

    @Suppress("UNCHECKED_CAST")
    suspend fun <V> collectFlow(
        flow: Flow<ApiResponse<V>?>,
        options: RequestOptions,
        onError: ((Throwable) -> Unit)?,
        onEmit: (suspend (V) -> Unit)?
    ) {
        val source = flow as Flow<Any?>
        val errorHandler = FlowErrorHandler(this as ApiCore<Any>, source, options, onError)
        // A checked ApiResponse hands its data to onEmit; any other value is handed on as it is.
        val emit: suspend (Any?) -> Unit = { value ->
            onEmit?.invoke((if (value is ApiResponse<*>) value.data() else value) as V)
        }
        source.catch { errorHandler.invoke(this, it) }
            .collect(ResponseCollector(this, source, options, onError, emit))
    }

    /**
     * An error the options' filter intercepts goes no further. Otherwise it is reported to the
     * policy (unless the options ignore errors) and handed to onError.
     */
    fun handleError(flow: Flow<Any?>, throwable: Throwable, options: RequestOptions, onError: ((Throwable) -> Unit)?) {
        if (options.filter?.test(throwable) == true) return
        if (!options.ignoreErrors && throwable is Exception) {
            policy?.report(throwable)
        }
        onError?.invoke(throwable)
    }

    fun <V> requestFlow(context: CoroutineContext, request: T.() -> Flow<V>): Flow<V> {
        return service.request().flowOn(context)
    }

    suspend fun <R> executeWithConfig(config: RequestConfig, block: suspend T.() -> R): ApiResult<R> {
        var retriesLeft = config.retries
        while (true) {
            try {
                return ApiResult(withContext(dispatcher) { service.block() }, null)
            } catch (e: Exception) {
                // A cancelled caller stops here; the failure is neither retried nor returned.
                currentCoroutineContext().ensureActive()
                if (retriesLeft > 0 && policy?.handle(e) == true) {
                    retriesLeft--
                    continue
                }
                if (config.errorFilter?.test(e) != true) {
                    policy?.report(e)
                }
                return ApiResult(null, e)
            }
        }
    }
}
