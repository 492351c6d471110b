/*
 * Handles a failed news request by emitting an empty page whose token is the view model's
 * candidateToken. NewsPageMerger then still runs, sets query to that token and clears feedItems.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class NewsErrorHandler(private val viewModel: ElectionViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResponse<PageResponse<News>>>, e: Throwable) {
        e.message
        collector.emit(BaseResponse(0, "", PageResponse<News>().apply {
            token = viewModel.candidateToken
        }, ""))
    }
}
