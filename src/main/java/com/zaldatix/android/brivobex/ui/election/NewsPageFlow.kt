/*
 * Turns a flow of paged news responses into a Boolean flow. NewsPageMerger stores each page's
 * token and unblocked items in the view model, then emits true to the caller's collector.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewsPageFlow(
    private val upstream: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: ElectionViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NewsPageMerger(collector, viewModel))
    }
}
