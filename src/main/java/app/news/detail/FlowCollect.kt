package app.news.detail

import app.http.api.ApiResponse
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/** Collects a response of the shared client: its data, when there is some, goes to onSuccess. */
@Suppress("UNCHECKED_CAST")
suspend fun <T : Any> Flow<BaseResponse<out T?>?>.collectFlow(onSuccess: suspend (T) -> Unit) {
    RetryStateHolder.instance.collectFlow(this as Flow<ApiResponse<T?>?>, RequestOptions(false, null), null) { data: T? ->
        if (data != null) {
            onSuccess(data)
        }
    }
}

/**
 * Collects a response of this client under the parameter names the detail loaders use: the data,
 * when there is some, goes to success; a failure goes only to the client's error policy.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <V : Any> RetryStateHolder.collectFlow(flow: Flow<BaseResponse<out V?>?>, success: suspend (V) -> Unit) {
    collectFlow(flow as Flow<ApiResponse<V?>?>, RequestOptions(false, null), null) { data: V? ->
        if (data != null) {
            success(data)
        }
    }
}

/**
 * Collects a page response of this client whose item type the flow may declare nullable: the data,
 * when there is some, goes to onSuccess as V (the page type the caller names). An absent flow
 * collects nothing.
 */
@JvmName("collectPageFlow")
@Suppress("UNCHECKED_CAST")
suspend fun <V : Any> RetryStateHolder.collectFlow(flow: Flow<BaseResponse<*>?>?, onSuccess: suspend (V) -> Unit) {
    if (flow == null) return
    collectFlow(flow as Flow<ApiResponse<V?>?>, RequestOptions(false, null), null) { data: V? ->
        if (data != null) {
            onSuccess(data)
        }
    }
}

/** saveContinueRecords called through the companion, with the view model first. */
suspend fun NewsDetailViewModel.Companion.saveContinueRecords(
    viewModel: NewsDetailViewModel,
    news: News?,
    pageResponse: PageResponse<News>,
    parameter: ContinueNewsParameter
) = viewModel.saveContinueRecords(news, pageResponse, parameter)

/**
 * Collects the response flow of this client (the call form the continue loaders use): each
 * response's data runs block as its receiver; a failure goes only to the client's error policy.
 */
suspend fun <V> RetryStateHolder.requestFlow(flow: Flow<ApiResponse<V>?>, block: suspend V.() -> Unit) {
    collectFlow(flow, RequestOptions(false, null), null) { data: V -> data.block() }
}

/** saveContinueRecords for a page whose items the response declares nullable: absent items are left out. */
@JvmName("saveContinueRecordsOfNullable")
@Suppress("UNCHECKED_CAST")
suspend fun NewsDetailViewModel.saveContinueRecords(news: News?, pageResponse: PageResponse<News?>, parameter: ContinueNewsParameter) =
    saveContinueRecords(news, pageResponse.copy(list = pageResponse.list?.filterNotNull()) as PageResponse<News>, parameter)
