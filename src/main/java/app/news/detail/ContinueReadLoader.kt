/*
 * Collects one page of continue-reading news through RetryStateHolder and passes it to the view
 * model for saving. It then advances the shared LoadParamBean so the next request continues from
 * the returned token.
 */
package app.news.detail

import android.text.TextUtils
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class ContinueReadLoader(
    private val flow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val parameter: ContinueNewsParameter,
    private val bean: LoadParamBean
) {
    suspend fun load() {
        RetryStateHolder.instance.collectFlow(flow = flow, success = {
            viewModel.saveContinueRecords(news, it, parameter)
            if (TextUtils.isEmpty(it.token)) {
                // An empty or null token marks the last page. reqToken is still overwritten below,
                // so it takes that empty value.
                bean.hasNext = false
            }
            bean.reqToken = it.token
            bean.toString()
        })
    }
}
