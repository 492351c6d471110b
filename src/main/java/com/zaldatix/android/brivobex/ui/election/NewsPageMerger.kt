/*
 * Stores each news page in the view model and then emits true. The page token becomes query, or an
 * empty string when there is none, and feedItems is refilled with only the items BlockUserHelper
 * does not report as blocked.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import app.util.BlockUserHelper

class NewsPageMerger(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: ElectionViewModel
) : FlowCollector<BaseResponse<PageResponse<News>>> {
    override suspend fun emit(value: BaseResponse<PageResponse<News>>) {
        // After each call, feedItems holds only this page's unblocked items, not items from
        // earlier pages.
        viewModel.feedItems.clear()
        viewModel.query = value.data?.token ?: ""
        value.data?.list?.let { list ->
            viewModel.feedItems += list.filter { !(BlockUserHelper.isNewsBlocked(it)) }
        }
        downstream.emit(true)
    }
}
