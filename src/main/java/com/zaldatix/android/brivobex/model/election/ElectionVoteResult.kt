/*
 * Gson model pairing a title with a list of per-state vote rows.
 */
package com.zaldatix.android.brivobex.model.election

import com.google.gson.annotations.SerializedName

class ElectionVoteResult(
    @SerializedName("title")
    val title: String,
    @SerializedName("list")
    val list: List<ElectoralCollegeVote>
) {
    /**
     * The no-argument form gives an empty title and an empty list.
     */
    constructor() : this("", emptyList())
}
