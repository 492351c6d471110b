/*
 * Turns a flow of candidate responses into a flow of Booleans. Each upstream response goes through
 * CandidateCacheCollector, which caches the list and emits true to the caller's collector.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CandidateCacheFlow(private val upstream: Flow<BaseResponse<CandidateResp>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CandidateCacheCollector(collector))
    }
}
