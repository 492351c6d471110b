package app.newscontent

import android.content.Context
import android.view.View
import app.http.api.ApiClient
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.util.NewsUiUtils
import app.util.TimeFormatter
import com.zaldatix.android.brivobex.model.ElectionPostContent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/*
 * The call forms the reader's content pages (UserReactionAndPostFragment) use: requests over the
 * shared client's requestFlow and collectFlow, and a few view helpers.
 */

/** The shared client of the app's server. */
val ApiClient.Companion.instance: RetryStateHolder
    get() = RetryStateHolder.instance

/** Collects a detail response: its data, when there is some, goes to onEmit; a failure to onError. */
suspend fun <V : Any> RetryStateHolder.collectFlow(
    flow: Flow<BaseResponse<V?>?>,
    options: RequestOptions,
    onError: (Throwable) -> Unit,
    onEmit: suspend (V) -> Unit
) {
    collectFlow(flow, options, onError) { data: V? ->
        if (data != null) {
            onEmit(data)
        }
    }
}

/** Runs a suspending request: its result, or the failure, as a pair. */
suspend fun <R> RetryStateHolder.requestCatching(block: suspend NewsApiService.() -> R): Pair<R?, Throwable?> =
    executeWithConfig(block = block).let { Pair(it.data, it.error) }

/** The request's Flow, built on IO. */
fun <V> RetryStateHolder.requestFlow(block: NewsApiService.() -> Flow<V>): Flow<V> =
    requestFlow(Dispatchers.IO, block)

/**
 * Options of a content request: errors are reported (enableLog) unless cancellationExceptionChecker
 * says the failure is only a cancellation, which is dropped.
 */
fun RequestOptions(enableLog: Boolean, cancellationExceptionChecker: (Throwable) -> Boolean): RequestOptions =
    RequestOptions(!enableLog, ErrorPredicate { cancellationExceptionChecker(it) })

/** Collects the response: its data goes to onSuccess, a failure to onError. */
suspend fun <T : Any> Flow<BaseResponse<T?>?>.collectFlow(
    requestOptions: RequestOptions,
    onError: (Throwable) -> Unit,
    onSuccess: suspend (T) -> Unit
) {
    RetryStateHolder.instance.collectFlow(this, requestOptions, onError) { data ->
        if (data != null) {
            onSuccess(data)
        }
    }
}

fun NewsApiService.getElectionDetailInfo(params: Map<String, Any?>) = getElectionDetail(HashMap(params))

fun NewsApiService.getUgcDetail(params: Map<String, Any>) = getUgcDetail(HashMap(params))

fun News.setObjType(type: Int) {
    objType = type
}

/** When the election post was published, as the lists show it ("3 hours ago" and the like). */
fun ElectionPostContent.getPublish(context: Context): String = TimeFormatter.formatRelativeTime(context, publishTime)

/** Clicks on view, ignoring repeated taps in quick succession. */
fun setOnDebouncedClickListener(view: View, action: (View) -> Unit) = NewsUiUtils.setOnDebouncedClickListener(view, action)

/** executeWithRetry, under the name and parameter the like-list jobs use. */
suspend fun <R> RetryStateHolder.executeWithConfig(api: suspend (NewsApiService) -> R): app.http.api.ApiResult<R> =
    executeWithRetry(api)

/** The request's Flow on IO, under the parameter name the My-content jobs use. */
fun <V> ApiClient<NewsApiService>.requestFlow(api: NewsApiService.() -> Flow<V>): Flow<V> =
    requestFlow(Dispatchers.IO, api)

/** Options of a My-content request: failures are handled quietly, cancellations are told apart. */
fun RequestOptions(enableCancellation: Boolean, cancellationChecker: ErrorPredicate): RequestOptions =
    RequestOptions(enableCancellation, cancellationChecker)

/** Collects a detail response: its data, when there is some, goes to onSuccess; a failure to onFailure. */
suspend fun <V : Any> ApiClient<NewsApiService>.collectFlow(
    flow: Flow<BaseResponse<V?>?>,
    options: RequestOptions,
    onFailure: (Throwable) -> Unit,
    onSuccess: suspend (V) -> Unit
) = RetryStateHolder.instance.collectFlow(flow, options, onFailure, onEmit = onSuccess)

/** The shared client's request Flow on IO, for the jobs that run inside with(RetryStateHolder). */
fun <V> RetryStateHolder.Companion.requestFlow(request: NewsApiService.() -> Flow<V>): Flow<V> =
    instance.requestFlow(Dispatchers.IO, request)

/** Collects the response under the parameter name options: its data goes to onSuccess, a failure to onError. */
@JvmName("collectFlowWithOptions")
suspend fun <T : Any> Flow<BaseResponse<T?>?>.collectFlow(
    options: RequestOptions?,
    onError: (Throwable) -> Unit,
    onSuccess: suspend (T) -> Unit
) = collectFlow(options ?: RequestOptions(false, null), onError, onSuccess)
