/*
 * Turns a flow of CandidateH2hResp responses into a Boolean flow. H2hCollector writes each
 * response into the shared view model before true reaches the caller's collector.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class H2hFlow(
    private val upstream: Flow<BaseResponse<CandidateH2hResp>>,
    private val viewModel: ElectionViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(H2hCollector(collector, viewModel))
    }
}
