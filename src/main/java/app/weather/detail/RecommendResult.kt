package app.weather.detail

import app.http.api.ApiDelegate
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Collects a news page request through the shared client (errors go to its policy) and hands each
 * page that came back with a good code to block.
 */
@Suppress("UNCHECKED_CAST")
suspend fun Flow<BaseResponse<PageResponse<News?>?>?>.onResult(block: suspend (PageResponse<News>) -> Unit) {
    ApiDelegate.instance.collectFlow(this) { page ->
        (page as PageResponse<News>?)?.let { block(it) }
    }
}
