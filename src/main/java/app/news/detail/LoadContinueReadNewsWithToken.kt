/*
 * Follows the same collection path as the page-number task, but paging is driven by a token. Each
 * response's records are saved, its token is stored in the shared LoadParamBean for the next
 * request, and hasNext is derived from that token.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import app.http.api.ApiClient
import app.net.errors.RetryStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class LoadContinueReadNewsWithToken(
    private val flow: Flow<BaseResponse<PageResponse<com.zaldatix.android.brivobex.model.News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: com.zaldatix.android.brivobex.model.News,
    private val parameter: ContinueNewsParameter,
    private val bean: LoadParamBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(RetryStateHolder.instance) {
            ApiClient.collectFlow(flow, requestUpdate = ContinueReadNewsTokenUpdate(viewModel, news, parameter, bean))
        }
    }

    /**
     * Runs once per emitted page and updates the caller's bean in place, so whoever holds it sees
     * the latest token.
     */
    private class ContinueReadNewsTokenUpdate(
        private val viewModel: NewsDetailViewModel,
        private val news: com.zaldatix.android.brivobex.model.News,
        private val parameter: ContinueNewsParameter,
        private val bean: LoadParamBean
    ) : suspend (PageResponse<com.zaldatix.android.brivobex.model.News>) -> Unit {
        override suspend fun invoke(response: PageResponse<com.zaldatix.android.brivobex.model.News>) {
            viewModel.saveContinueRecords(news, response, parameter)
            bean.reqToken = response.token
            // hasNext is true exactly when the returned token has at least one character, so a
            // token-less response ends paging.
            bean.hasNext = bean.reqToken.isNotEmpty()
            bean.toString()
        }
    }
}
