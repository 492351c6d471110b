/*
 * Collects continue-reading news through RetryStateHolder, saves it against the current article
 * and stores the page token for the next request.
 */
package app.news.detail

import android.text.TextUtils
import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

suspend fun NewsDetailViewModel.continueReadNewsLoader2(
    scoped: Flow<BaseResponse<PageResponse<News>>>,
    currNews: News,
    paramOld: ContinueNewsParameter,
    loadParam: LoadParamBean
) {
    RetryStateHolder.instance.collectFlow(scoped) { response ->
        saveContinueRecords(currNews, response, paramOld)
        // TextUtils.isEmpty is true for a null or empty token, which marks the last page. The
        // token is still stored either way.
        if (TextUtils.isEmpty(response.token)) {
            loadParam.hasNext = false
        }
        loadParam.reqToken = response.token
    }
}
