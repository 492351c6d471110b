/*
 * Collects pages of continued-reading news through the retry holder. For each page it saves the
 * records via the view model and advances the paging cursor kept in loadParam.
 */
package app.news.detail

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

internal class ContinueReadNewsLoader(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val continueParameter: ContinueNewsParameter,
    private val loadParam: LoadParamBean,
) {
    suspend fun load() {
        RetryStateHolder.instance.collectFlow(responseFlow) { page ->
            viewModel.saveContinueRecords(news, page, continueParameter)
            // Compare before overwriting page. If the next page equals the current one, for
            // example 3 and 3, there are no more pages, so hasNext is cleared.
            if (loadParam.page == page.nextPage) {
                loadParam.hasNext = false
            }
            loadParam.page = page.nextPage
            loadParam.toString()
        }
    }
}
