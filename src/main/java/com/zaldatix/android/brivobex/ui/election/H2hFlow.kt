package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateH2hResp
import tq.f_2
import tq.g_2

/**
 * Wraps the head-to-head stream, storing each result on the view model, then emitting true.
 */
class H2hFlow(
    private val upstream: f_2<BaseResponse<CandidateH2hResp>>,
    private val viewModel: ElectionViewModel
) : f_2<Boolean> {
    override suspend fun collect(collector: g_2<Boolean>) {
        upstream.collect(H2hCollector(collector, viewModel))
    }
}
