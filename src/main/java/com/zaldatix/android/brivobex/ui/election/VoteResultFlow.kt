package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import tq.f_2
import tq.g_2

/**
 * Each upstream vote result becomes one true after the view model stores it.
 */
class VoteResultFlow(
    private val upstream: f_2<BaseResponse<ElectionVoteResult>>,
    private val viewModel: ElectionViewModel
) : f_2<Boolean> {
    override suspend fun collect(collector: g_2<Boolean>) {
        upstream.collect(VoteResultCollector(collector, viewModel))
    }
}
