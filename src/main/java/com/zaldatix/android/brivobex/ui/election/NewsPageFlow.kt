package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import tq.f_2
import tq.g_2

/**
 * Stores each news page on the view model through NewsPageMerger and emits true per page.
 */
class NewsPageFlow(
    private val upstream: f_2<BaseResponse<PageResponse<News>>>,
    private val viewModel: ElectionViewModel
) : f_2<Boolean> {
    override suspend fun collect(collector: g_2<Boolean>) {
        upstream.collect(NewsPageMerger(collector, viewModel))
    }
}
