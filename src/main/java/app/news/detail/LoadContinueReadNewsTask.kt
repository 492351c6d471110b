/*
 * Collects a paged news Flow through ApiClient, with RetryStateHolder as receiver. For each page
 * response it saves continue-reading records and advances the shared LoadParamBean by page number
 * and maximum creation time.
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

/**
 * [NewsDetailViewModel.loadContinueReadNews] 中按页码翻页的协程：收集接口 Flow，
 * 用每页响应保存续读记录并更新分页参数 [LoadParamBean]。
 */
internal class LoadContinueReadNewsTask(
    private val flow: Flow<BaseResponse<PageResponse<com.zaldatix.android.brivobex.model.News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: com.zaldatix.android.brivobex.model.News,
    private val parameter: ContinueNewsParameter,
    private val bean: LoadParamBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(RetryStateHolder.instance) {
            ApiClient.collectFlow(flow, requestUpdate = ContinueReadNewsUpdate(viewModel, news, parameter, bean))
        }
    }

    /**
     * Writes into the LoadParamBean the caller passed in, so the next request reads the page and
     * maxTime stored here.
     */
    private class ContinueReadNewsUpdate(
        private val viewModel: NewsDetailViewModel,
        private val news: com.zaldatix.android.brivobex.model.News,
        private val parameter: ContinueNewsParameter,
        private val bean: LoadParamBean
    ) : suspend (PageResponse<com.zaldatix.android.brivobex.model.News>) -> Unit {
        override suspend fun invoke(response: PageResponse<com.zaldatix.android.brivobex.model.News>) {
            viewModel.saveContinueRecords(news, response, parameter)
            // A response whose nextPage equals the page just requested means there are no further
            // pages. Page 3 answered with nextPage 3 sets hasNext to false, while nextPage 4
            // leaves hasNext as it was.
            if (bean.page == response.nextPage) {
                bean.hasNext = false
            }
            bean.page = response.nextPage
            bean.maxTime = response.maxCreateTime
            bean.toString()
        }
    }
}
