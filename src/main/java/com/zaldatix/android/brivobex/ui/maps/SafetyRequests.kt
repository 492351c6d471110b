package com.zaldatix.android.brivobex.ui.maps

import app.http.api.ApiResponse
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/** A request on the shared client (RetryStateHolder.instance), run on the IO dispatcher. */
fun <V> RetryStateHolder.Companion.requestFlow(request: NewsApiService.() -> Flow<V>): Flow<V> =
    instance.requestFlow(request = request)

/** Collects the request on the shared client; onEmit gets the data of each answer with a good code. */
suspend fun <V> RetryStateHolder.Companion.collectFlow(flow: Flow<ApiResponse<V>?>, onEmit: suspend (V) -> Unit) =
    instance.collectFlow(flow, onEmit = onEmit)

/** getCitySafetyNews with a map of non-null values. */
fun NewsApiService.getCitySafetyNews(params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>?>?> =
    getCitySafetyNews(HashMap<String, Any?>(params))
