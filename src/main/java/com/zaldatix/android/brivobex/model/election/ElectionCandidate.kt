package com.zaldatix.android.brivobex.model.election

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.R

/**
 * A candidate of the election list. party is "RP", "DP" or another code for a third party.
 */
class ElectionCandidate(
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
    @SerializedName("is_out")
    val out: Int = 0,
    @SerializedName("vote")
    val vote: Vote? = null
) {
    val isFollowed: Boolean get() = isFollow == 1

    val isRePublic: Boolean get() = party == "RP"

    val isDemocrat: Boolean get() = party == "DP"

    val isNeutral: Boolean get() = !isRePublic && !isDemocrat

    val isOut: Boolean get() = out == 1

    val borderColor: Int
        get() = when {
            isRePublic -> R.color.election_republic
            isDemocrat -> R.color.election_democrat
            else -> R.color.election_neutral
        }
}
