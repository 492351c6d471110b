/*
 * Stores each vote result response's data in voteResult, which becomes null when the response has
 * none. It then emits true downstream for every response.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class VoteResultCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: ElectionViewModel
) : FlowCollector<BaseResponse<ElectionVoteResult>> {
    override suspend fun emit(value: BaseResponse<ElectionVoteResult>) {
        viewModel.voteResult = value.data
        downstream.emit(true)
    }
}
