package flow

import app.http.api.ApiClient
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The shared NewsApiService of the app's client. */
val ApiClient.Companion.service: NewsApiService
    get() = RetryStateHolder.instance.api.service

/**
 * Runs a page request against this service and returns its Flow, collected in context (IO unless
 * told otherwise). block is one of the app's request functions, which return the service's Flow
 * of one page of news.
 */
@Suppress("UNCHECKED_CAST")
fun NewsApiService.requestFlow(
    context: CoroutineContext = Dispatchers.IO,
    block: (NewsApiService) -> Any?
): Flow<BaseResponse<PageResponse<News>>?> =
    (block(this) as Flow<BaseResponse<PageResponse<News>>?>).flowOn(context)
