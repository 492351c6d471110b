package com.zaldatix.android.brivobex.model.election

import vd.b_2

class ElectionVoteResult(
    @b_2("title")
    val title: String,
    @b_2("list")
    val list: List<ElectoralCollegeVote>
) {
    /**
     * The no-argument form gives an empty title and an empty list instead of nulls.
     */
    constructor() : this("", emptyList())
}
