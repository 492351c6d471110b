/*
 * Handles a failure by emitting a fallback BaseResponse whose CandidateH2hResp has an empty title
 * and an empty list, so H2hCollector still updates the view model.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.FlowCollector

class CandidateH2hErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<BaseResponse<CandidateH2hResp>>, e: Throwable) {
        e.message
        collector.emit(BaseResponse(0, "", CandidateH2hResp("", mutableListOf()), ""))
    }
}
