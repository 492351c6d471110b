package com.zaldatix.android.brivobex.model.election

import com.google.gson.annotations.SerializedName

/**
 * The detail block of one candidate (people/detail "info").
 */
class ElectionCandidateDetail(
    @SerializedName("people_id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("head_image")
    val headImage: String = "",
    @SerializedName("party")
    val party: String = "",
    @SerializedName("description")
    val desc: String = "",
    @SerializedName("follow_count")
    val followCount: Long = 0,
    @SerializedName("is_follow")
    var isFollow: Int = 0,
    @SerializedName("vote")
    val vote: Vote? = null
)
