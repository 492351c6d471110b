package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.model.election.ElectionCandidateDetail

/**
 * One candidate's detail.
 */
data class CandidateDetailResp(
    @SerializedName("info")
    val info: ElectionCandidateDetail?
)
