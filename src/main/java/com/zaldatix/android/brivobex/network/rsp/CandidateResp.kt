package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.model.election.ElectionCandidate

/**
 * The election's candidate list.
 */
data class CandidateResp(
    @SerializedName("list")
    val list: MutableList<ElectionCandidate>?
)
