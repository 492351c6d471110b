package app.home

import app.http.api.ApiDelegate
import app.http.api.ApiResponse
import app.http.api.RequestOptions
import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.NoticeReq
import kotlinx.coroutines.flow.Flow

/** The remind check under the name loadNoticeRemind calls it by. */
internal fun NewsApiService.checkRemind(req: NoticeReq) = checkRemind2(req)

/** collectFlow with a failure callback and a success callback that is handed only non-null data. */
internal suspend fun <V> ApiDelegate<*>.collectFlow(
    flow: Flow<ApiResponse<V>?>,
    options: RequestOptions,
    onFailure: (Throwable) -> Unit,
    onSuccess: suspend (V & Any) -> Unit,
) = collectFlow(flow, options, onFailure) { value -> if (value != null) onSuccess(value) }
