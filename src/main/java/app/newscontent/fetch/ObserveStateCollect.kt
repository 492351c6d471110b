package app.newscontent.fetch

import app.http.api.RequestOptions
import app.newscontent.collectFlow
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Collects a detail response with the shared client, under the parameter names the My-content fetch
 * jobs use: observeState are the request's options, a failure goes to onError and the response's
 * data, when there is some, to onResult.
 */
suspend fun <T : Any> Flow<BaseResponse<T?>?>.collectFlow(
    observeState: RequestOptions,
    onError: (Throwable) -> Unit,
    onResult: suspend (T) -> Unit
) = collectFlow(requestOptions = observeState, onError = onError, onSuccess = onResult)
