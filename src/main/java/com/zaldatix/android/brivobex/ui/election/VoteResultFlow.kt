/*
 * Turns a flow of vote result responses into a Boolean flow. VoteResultCollector saves each result
 * in the shared view model before true reaches the caller's collector.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoteResultFlow(
    private val upstream: Flow<BaseResponse<ElectionVoteResult>>,
    private val viewModel: ElectionViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(VoteResultCollector(collector, viewModel))
    }
}
