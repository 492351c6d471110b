package discovery

import app.http.api.ApiResponse
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import kotlinx.coroutines.flow.Flow

/**
 * collectFlow in the receiver form MediaViewModel uses: onNoNet gets the request's error and
 * onSuccess each response's data.
 */
suspend fun <V> Flow<ApiResponse<V>?>.collectFlow(
    options: RequestOptions,
    onNoNet: (Throwable) -> Unit,
    onSuccess: suspend (V) -> Unit,
) = RetryStateHolder.instance.collectFlow(this, options, onNoNet, onSuccess)
