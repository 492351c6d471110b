/*
 * Saves each response's candidate list to PrefsStore only when it is non-empty. It then emits true
 * downstream in every case, so a null or empty list still completes this step.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateResp
import kotlinx.coroutines.flow.FlowCollector
import app.util.PrefsStore

class CandidateCacheCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<BaseResponse<CandidateResp>> {
    override suspend fun emit(value: BaseResponse<CandidateResp>) {
        value.data?.list?.let {
            if (it.isNotEmpty()) PrefsStore.putList("mmkv_key_candidates", it)
        }
        downstream.emit(true)
    }
}
