/*
 * Consumes pages of city news for continue-reading. Each response updates the shared load
 * parameter's paging token and next-page flag, and is saved as continue records against the
 * current news. When a page is empty but still carries a token, one more page is requested with
 * that token, using the post content's city and area. That request runs in a view-model-scope
 * coroutine on the IO dispatcher and is not awaited, so run can return before it finishes.
 */
package app.news.detail

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.http.api.ApiDelegate
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PostContent
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 协程处理器 - 加载继续阅读新闻任务2
 *
 * 城市新闻继续阅读新闻加载，支持分页和继续加载
 */
class LoadContinueReadNewsTask2(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val loadParam: LoadParamBean,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val parameter: ContinueNewsParameter,
    private val content: PostContent,
    private val req: CityNewsReq
) {
    suspend fun run() {
        with(ApiDelegate) {
            responseFlow.collectFlow { response ->
                if (TextUtils.isEmpty(response.token)) {
                    // An empty token marks the last page; nothing here sets hasNext back to true.
                    loadParam.hasNext = false
                }
                // The token is stored even when empty, so the follow-up request below reads this
                // response's token.
                loadParam.reqToken = response.token
                //save data
                viewModel.saveContinueRecords(
                    news,
                    response,
                    parameter
                )
                // 本页为空但还有下一页的 token 时，再请求一页
                if (response.list.isNullOrEmpty() && !TextUtils.isEmpty(response.token)) {
                    val repeatFlow = requestFlow {
                        req.toString()
                        getCityNews(
                            CityNewsReq(
                                content.cityId,
                                content.area3,
                                loadParam.reqToken,
                                1
                            )
                        )
                    }
                    // Errors in the follow-up go to the logging handler. The follow-up does not
                    // request again, so a second empty page with a token ends the chain here.
                    viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                        repeatFlow.collectFlow { response ->
                            if (TextUtils.isEmpty(response.token)) {
                                loadParam.hasNext = false
                            }
                            loadParam.reqToken = response.token
                            //save data
                            viewModel.saveContinueRecords(
                                news,
                                response,
                                parameter
                            )
                        }

                    }
                }

                loadParam.toString()
            }
        }
    }
}
