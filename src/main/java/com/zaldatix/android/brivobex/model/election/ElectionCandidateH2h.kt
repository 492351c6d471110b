package com.zaldatix.android.brivobex.model.election

import com.google.gson.annotations.SerializedName

/**
 * One side of the head-to-head card.
 */
class ElectionCandidateH2h(
    @SerializedName("people_id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("head_image")
    val headImage: String = "",
    @SerializedName("party")
    val party: String = "",
    @SerializedName("is_follow")
    var isFollow: Int = 0,
    @SerializedName("vote")
    val vote: Vote? = null
) {
    val isFollowed: Boolean? get() = isFollow == 1

    val isRePublic: Boolean get() = party == "RP"

    val isDemocrat: Boolean get() = party == "DP"
}
