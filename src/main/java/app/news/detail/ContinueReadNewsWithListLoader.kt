/*
 * Collects continue-reading news like continueReadNewsLoader2, but passes saveContinueRecords a
 * new PageResponse built around a copy of the list. Later changes to that copy leave the
 * response's own list untouched.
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

suspend fun NewsDetailViewModel.continueReadNewsWithListLoader(
    scoped: Flow<BaseResponse<PageResponse<News>>>,
    currNews: News,
    paramOld: ContinueNewsParameter,
    loadParam: LoadParamBean
) {
    RetryStateHolder.instance.collectFlow(scoped) { headViewResponse ->
        var responseToUse = headViewResponse
        // Save a copy of the list wrapped in a fresh page response
        val clone = headViewResponse.list?.toMutableList()
        if (clone != null) {
            // Only the token and the copied list carry over, and every other field is zero or
            // empty. A null list passes the original response instead.
            val clonePageResponse = PageResponse<News>(headViewResponse.token, clone, 0, 0L, 0L, "", 0, "")
            responseToUse = clonePageResponse
        }

        saveContinueRecords(currNews, responseToUse, paramOld)
        if (TextUtils.isEmpty(headViewResponse.token)) {
            loadParam.hasNext = false
        }
        loadParam.reqToken = headViewResponse.token
    }
}
