/*
 * Gson model of vote counts: the overall and public totals and the votes still needed, as numbers,
 * plus two percentages that arrive as strings.
 */
package com.zaldatix.android.brivobex.model.election

import com.google.gson.annotations.SerializedName

class Vote(
    @SerializedName("votes")
    val votes: Long,
    @SerializedName("public_votes")
    val publicVotes: Long,
    @SerializedName("public_votes_percentage")
    val publicVotesPercentage: String,
    @SerializedName("need_votes")
    val needVotes:Long,
    @SerializedName("votes_percentage")
    val votesPercentage: String
)
