package app.news.detail

import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/** Collects a response of the shared client: its data, when there is some, goes to onSuccess. */
suspend fun <T : Any> Flow<BaseResponse<T?>?>.collectFlow(onSuccess: suspend (T) -> Unit) {
    RetryStateHolder.instance.collectFlow(this, RequestOptions(false, null), null) { data ->
        if (data != null) {
            onSuccess(data)
        }
    }
}
