package com.zaldatix.android.brivobex.model.election

import vd.b_2

/**
 * Percentages arrive as strings, so they are shown as given and not computed from the counts.
 */
class Vote(
    @b_2("votes")
    val votes: Long,
    @b_2("public_votes")
    val publicVotes: Long,
    @b_2("public_votes_percentage")
    val publicVotesPercentage: String,
    @b_2("need_votes")
    val needVotes:Long,
    @b_2("votes_percentage")
    val votesPercentage: String
)
