package com.zaldatix.android.brivobex.model.election

import vd.b_2

/**
 * Each entry holds the vote counts for one state, keyed by the JSON names shown.
 */
class ElectoralCollegeVote(
    @b_2("state")
    val state: String,
    @b_2("total_votes")
    val total: Int,
    @b_2("dem_votes")
    val demVotes: Int,
    @b_2("rep_votes")
    val repVotes: Int
)
