/*
 * Collects a paging response flow through RetryStateHolder. For each result it picks an optional
 * banner item, hands the result to the view model as a continue-reading record, and then updates
 * loadParam in place. The updates store the response token in reqToken and set hasNext to false
 * when the token is empty, so the caller's paging state follows each response.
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
 * 加载继续阅读新闻列表的挂起函数：收集响应流，保存继续阅读记录并更新加载参数。
 * 参数：responseFlow-响应流、pageType-页面类型、viewModel-视图模型、
 * news-当前新闻、parameter-继续新闻参数、isRefresh-是否刷新、loadParam-加载参数、source-数据来源。
 */
suspend fun loadContinueReadNewsSuspend(
    responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    pageType: Int,
    viewModel: NewsDetailViewModel,
    news: News,
    parameter: ContinueNewsParameter,
    isRefresh: Boolean,
    loadParam: LoadParamBean,
    source: String,
) {
    RetryStateHolder.instance.collectFlow(responseFlow) { result ->
        var catBannerNews: News? = null
        // Only page type 0 looks for a banner item; other page types pass null.
        if (pageType == 0) {
            result.list?.forEach {
                // 查找推送分组为 4 的新闻，取最后一条
                if (it.pushGroup == 4) {
                    Objects.toString(it)
                    catBannerNews = it
                }
            }
        }
        viewModel.saveListAsContinueRecord(
            news, // 原新闻
            result, // 结果
            parameter,
            catBannerNews,
            isRefresh,
        )
        // An empty or null token ends paging; the token is still stored below, so reqToken takes
        // that empty value.
        if (TextUtils.isEmpty(result.token)) {
            loadParam.hasNext = false
        }
        loadParam.reqToken = result.token
        Objects.toString(loadParam)
    }
}
