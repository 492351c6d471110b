package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import tq.g_2
import xn.b0_2

/**
 * The emitted Boolean is ignored; only the number of emissions matters.
 */
class NewsPageCollector(private val counter: b0_2, private val viewModel: ElectionViewModel) : g_2<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The merged page is published once the fourth source has reported.
        counter.n++
        if (counter.n == 4) {
            val data = PageResponse<News>().apply {
                token = viewModel.query
                list.addAll(viewModel.feedItems)
            }
            viewModel.applyCandidateResponse(data)
        }
    }
}
