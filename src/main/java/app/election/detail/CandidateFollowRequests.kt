package app.election.detail

import app.http.api.ApiClient
import app.http.api.ApiResponse
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import kotlinx.coroutines.flow.Flow

/** A request on the app's shared client (RetryStateHolder), run on the IO dispatcher. */
fun <V> ApiClient.Companion.requestFlow(request: NewsApiService.() -> Flow<V>): Flow<V> =
    RetryStateHolder.instance.requestFlow(request = request)

/** Collects the request on the shared client; onSuccess gets the data of each answer with a good code. */
suspend fun <V> ApiClient.Companion.collectFlow(flow: Flow<ApiResponse<V>?>, onSuccess: suspend (V) -> Unit) =
    RetryStateHolder.instance.collectFlow(flow, onEmit = onSuccess)

fun NewsApiService.followCandidate(params: HashMap<String, Any>) = followCandidate(HashMap<String, Any?>(params))

fun NewsApiService.unfollowCandidate(params: HashMap<String, Any>) = unfollowCandidate(HashMap<String, Any?>(params))

fun NewsApiService.unFollowCandidate(params: HashMap<String, Any>) = unfollowCandidate(HashMap<String, Any?>(params))
