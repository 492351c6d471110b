/*
 * Runs a continued-news page request through the shared RetryStateHolder. In its response block,
 * it saves the page as a continue record in the view model and carries the response token into the
 * recommend load parameters.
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

suspend fun ContinueNewsServiceCoroutine(
    flow: Flow<BaseResponse<PageResponse<News>>>,
    viewModel: NewsDetailViewModel, news:
    News, parameter: ContinueNewsParameter, fromFirstRequest: Boolean, loadParamBeanRecommend:
    LoadParamBean

) {
    RetryStateHolder.instance
        .requestFlow(flow) {
            viewModel.saveListAsContinueRecord(news, this, parameter, null, fromFirstRequest)
            // An empty token ends paging by clearing hasNext. The empty token is still stored as
            // reqToken.
            if (TextUtils.isEmpty(token)) {
                loadParamBeanRecommend.hasNext = false
            }
            loadParamBeanRecommend.reqToken = token
        }
}
