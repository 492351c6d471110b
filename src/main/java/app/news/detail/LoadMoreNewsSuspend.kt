/*
 * Performs the same paging step as the continue-read loader, without banner selection. Each
 * collected result is saved through saveContinueRecords, and the response token is written into
 * the shared loadParam.
 */
package app.news.detail

import android.text.TextUtils
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import java.util.Objects
import kotlinx.coroutines.flow.Flow

/**
 * 加载更多新闻的挂起函数：收集响应流，保存继续阅读记录并更新加载参数。
 * 参数：responseFlow-响应流、viewModel-视图模型、
 * news-当前新闻、parameter-继续新闻参数、loadParam-加载参数。
 */
suspend fun loadMoreNewsSuspend(
    responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    viewModel: NewsDetailViewModel,
    news: News,
    parameter: ContinueNewsParameter,
    loadParam: LoadParamBean,
) {
    RetryStateHolder.instance.collectFlow(responseFlow) { result ->
        viewModel.saveContinueRecords(
            news, // 原新闻
            result, // 结果
            parameter,
        )
        // TextUtils.isEmpty is true for both null and "", and either one marks the last page by
        // clearing hasNext. Nothing here sets hasNext back to true.
        if (TextUtils.isEmpty(result.token)) {
            loadParam.hasNext = false
        }
        loadParam.reqToken = result.token
        Objects.toString(loadParam)
    }
}
