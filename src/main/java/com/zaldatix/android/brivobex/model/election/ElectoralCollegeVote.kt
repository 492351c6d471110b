/*
 * Gson model of one state's row: its total votes and the votes for each of two parties, all read
 * as JSON integers.
 */
package com.zaldatix.android.brivobex.model.election

import com.google.gson.annotations.SerializedName

class ElectoralCollegeVote(
    @SerializedName("state")
    val state: String,
    @SerializedName("total_votes")
    val total: Int,
    @SerializedName("dem_votes")
    val demVotes: Int,
    @SerializedName("rep_votes")
    val repVotes: Int
)
