package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateResp
import tq.g_2

class CandidateErrorHandler {
    suspend operator fun invoke(collector: g_2<BaseResponse<CandidateResp>>, e: Throwable) {
        e.message
        // A failure becomes an empty candidate list, which the cache collector never stores.
        collector.emit(BaseResponse(0, "", CandidateResp(mutableListOf()), ""))
    }
}
