/*
 * Handles an election schedule failure by emitting one BaseResponse with fixed values around an
 * ElectionScheduleResp with an empty list, so the collector receives a value rather than the
 * exception.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.flow.FlowCollector

internal object CandidateErrorFallback {
    suspend operator fun invoke(
        fls: FlowCollector<BaseResponse<ElectionScheduleResp>>,
        throwable: Throwable
    ) {
        throwable.message
        fls.emit(BaseResponse(0, "", ElectionScheduleResp(arrayListOf()), ""))
    }
}
