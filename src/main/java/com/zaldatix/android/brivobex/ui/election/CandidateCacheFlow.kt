package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.CandidateResp
import tq.f_2
import tq.g_2

/**
 * Each candidate response becomes a single true once the cache step has run.
 */
class CandidateCacheFlow(private val upstream: f_2<BaseResponse<CandidateResp>>) : f_2<Boolean> {
    override suspend fun collect(collector: g_2<Boolean>) {
        upstream.collect(CandidateCacheCollector(collector))
    }
}
