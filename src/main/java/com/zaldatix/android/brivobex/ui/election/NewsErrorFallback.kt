/*
 * Handles a paged news failure by emitting one BaseResponse with fixed values that wraps a freshly
 * built PageResponse instead of passing on the exception.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class NewsErrorFallback(private val viewModel: ElectionViewModel) {
    suspend operator fun invoke(
        fls: FlowCollector<BaseResponse<PageResponse<News>>>,
        throwable: Throwable
    ) {
        throwable.message
        fls.emit(
            BaseResponse(
                0,
                "",
                PageResponse<News>().apply {
                    // Reads the view model's scheduleToken when the failure is handled, so code
                    // that takes the token from this response keeps the current one.
                    token = viewModel.scheduleToken
                },
                ""
            )
        )
    }
}
