/*
 * Works like loadContinueReadNewsCoroutine2, but leaves the news type unchanged: each response is
 * saved through the view model and its token drives the next load-more request.
 */
package app.news.detail

import android.text.TextUtils
import com.zaldatix.android.brivobex.network.req.LoadParamBean

suspend fun loadMoreContinueReadNewsCoroutine(
    hotRecommendFlow: kotlinx.coroutines.flow.Flow<com.zaldatix.android.brivobex.network.rsp.BaseResponse<com.zaldatix.android.brivobex.network.req.PageResponse<com.zaldatix.android.brivobex.model.News>>>,
    viewModel: NewsDetailViewModel,
    news: com.zaldatix.android.brivobex.model.News,
    continueNewsParameter: com.zaldatix.android.brivobex.model.ContinueNewsParameter,
    tmpParam: LoadParamBean,
) {
    app.http.api.ApiClient.collectFlow(
        app.net.errors.RetryStateHolder.getInstance(),
        hotRecommendFlow
    ) { rsp ->
        viewModel.saveContinueRecords(news, rsp, continueNewsParameter)
        // A null or empty token marks the last page by clearing hasNext, but reqToken still takes
        // that empty value.
        if (TextUtils.isEmpty(rsp.token)) {
            tmpParam.hasNext = false
        }
        tmpParam.reqToken = rsp.token
        tmpParam.toString()
    }
}
