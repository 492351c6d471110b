/*
 * Handles a failure by emitting a fallback BaseResponse holding an empty CandidateResp list, so
 * the collector still receives a value after the upstream fails.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateResp
import kotlinx.coroutines.flow.FlowCollector

class CandidateErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<BaseResponse<CandidateResp>>, e: Throwable) {
        e.message
        collector.emit(BaseResponse(0, "", CandidateResp(mutableListOf()), ""))
    }
}
