package com.zaldatix.android.brivobex.network.rsp

import com.zaldatix.android.brivobex.model.election.ElectionCandidateH2h

/** The head-to-head card of an election: its title and the candidates compared. */
data class CandidateH2hResp(
    val title: String?,
    val list: MutableList<ElectionCandidateH2h>?
)
