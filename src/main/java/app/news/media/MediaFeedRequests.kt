package app.news.media

import app.http.api.ApiClient
import app.http.api.ApiResponse
import kotlinx.coroutines.flow.Flow

/**
 * Collects a request flow on the shared client (the form the media feed calls inside
 * with(ApiClient)): only a successful response's data reaches onEmit.
 */
suspend fun <V> Flow<ApiResponse<V>?>.collectResult(onEmit: suspend (V) -> Unit) =
    ApiClient.collectFlow(this, onEmit)
