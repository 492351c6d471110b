package app.news.detail

import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.newscontent.collectFlow
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/** Collects a request's flow on the shared client; a response without data posts nothing. */
internal suspend fun <V : Any> Flow<BaseResponse<V?>?>.collectFlow(
    requestOptions: RequestOptions,
    onError: (Throwable) -> Unit,
    onSuccess: suspend (V) -> Unit
) = RetryStateHolder.instance.collectFlow(this, requestOptions, onError, onSuccess)
