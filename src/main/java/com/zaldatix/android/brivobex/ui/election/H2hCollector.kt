/*
 * Copies each response into the view model. The title becomes candidateKeyword, or an empty string
 * when data is null, and candidateH2H is replaced by the response list.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.FlowCollector

class H2hCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: ElectionViewModel
) : FlowCollector<BaseResponse<CandidateH2hResp>> {
    override suspend fun emit(value: BaseResponse<CandidateH2hResp>) {
        viewModel.candidateKeyword = value.data?.title ?: ""
        // Clearing first means a response with no list leaves candidateH2H empty instead of
        // keeping earlier entries.
        viewModel.candidateH2H.clear()
        value.data?.list?.let { viewModel.candidateH2H.addAll(it) }
        downstream.emit(true)
    }
}
