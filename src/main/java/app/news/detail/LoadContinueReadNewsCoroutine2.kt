/*
 * Handles responses for the continue-reading list. The handler given to collectFlow overwrites the
 * news type, records the response through the view model, and stores its token as the next request
 * token for paging.
 */
package app.news.detail

import android.text.TextUtils
import com.zaldatix.android.brivobex.network.req.LoadParamBean

suspend fun loadContinueReadNewsCoroutine2(
    hotRecommendFlow: kotlinx.coroutines.flow.Flow<com.zaldatix.android.brivobex.network.rsp.BaseResponse<com.zaldatix.android.brivobex.network.req.PageResponse<com.zaldatix.android.brivobex.model.News>>>,
    news: com.zaldatix.android.brivobex.model.News,
    viewModel: NewsDetailViewModel,
    continueNewsParameter: com.zaldatix.android.brivobex.model.ContinueNewsParameter,
    tmpParam: LoadParamBean,
) {
    app.http.api.ApiClient.collectFlow(
        app.net.errors.RetryStateHolder.getInstance(),
        hotRecommendFlow
    ) { rsp ->
        news.type = "election_schedule"
        viewModel.saveContinueRecords(news, rsp, continueNewsParameter)
        // TextUtils.isEmpty is true for null or an empty string, so a missing token ends paging.
        // reqToken is still overwritten below.
        if (TextUtils.isEmpty(rsp.token)) {
            tmpParam.hasNext = false
        }
        tmpParam.reqToken = rsp.token
        tmpParam.toString()
    }
}
