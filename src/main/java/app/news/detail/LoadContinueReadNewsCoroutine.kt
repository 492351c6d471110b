/*
 * Collects a page of continue-reading news and keeps the paging state in loadParam in step with
 * the server's token. run() collects the given flow through RetryStateHolder; each response
 * updates hasNext and reqToken and is passed to NewsDetailViewModel.saveContinueRecords. When a
 * page arrives empty but still carries a token, a second city-news request is started in the view
 * model's scope, and its response is handled the same way. loadParam, parameter and news are
 * shared and mutated by both collections.
 */
package app.news.detail

import android.text.TextUtils
import app.http.api.ApiDelegateDefaults
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.ElectionPostContent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LoadContinueReadNewsCoroutine(
    private val flow: Flow<BaseResponse<PageResponse<News>>>?,
    private val loadParam: LoadParamBean,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val parameter: ContinueNewsParameter,
    private val content: ElectionPostContent,
    private val cityReq: CityNewsReq
) {

    suspend fun run() {
        RetryStateHolder.instance.collectFlow<PageResponse<News>>(
            flow
        ) { response ->
            if (TextUtils.isEmpty(response.token)) {
                // An empty or null token means no further pages; this code only ever clears
                // hasNext, it never sets it back.
                loadParam.hasNext = false
            }
            // The token is stored even when empty, so the next request carries whatever the server
            // last returned.
            loadParam.reqToken = response.token
            app.news.detail.NewsDetailViewModel.Companion.saveContinueRecords(
                viewModel,
                news,
                response,
                parameter
            )
            loadParam.toString()
            val newsList = response.list
            // An empty page that still has a token: request the next city page right away
            if ((newsList == null || newsList.isEmpty()) && !TextUtils.isEmpty(response.token)) {
                // The follow-up request is built from the post's city id and area3, the token just
                // stored in loadParam, and a fixed 1 as its last argument.
                val secondReq = CityNewsReq(
                    content.cityId,
                    content.area3,
                    loadParam.reqToken,
                    1
                )
                cityReq.toString().let {}
                val secondFlow = RetryStateHolder.instance.requestFlow { getCityNews(secondReq) }.also {
                    // Launched, not awaited: run() returns without waiting for the follow-up page.
                    // That page is collected on the IO dispatcher, and its exceptions go to
                    // NewsCoroutines.exceptionLogger.
                    viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                        RetryStateHolder.instance.collectFlow<PageResponse<News>>(
                            it
                        ) { inner ->
                            app.news.detail.NewsDetailViewModel.Companion.saveContinueRecords(
                                viewModel,
                                news,
                                inner,
                                parameter
                            )
                            // Unlike the outer handler, records are saved before the token is
                            // updated. An empty follow-up page starts no further request.
                            if (TextUtils.isEmpty(inner.token)) {
                                loadParam.hasNext = false
                            }
                            loadParam.reqToken = inner.token
                            loadParam.toString()
                        }
                    }
                }
            }
        }
    }
}
