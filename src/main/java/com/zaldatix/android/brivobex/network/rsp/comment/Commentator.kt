package com.zaldatix.android.brivobex.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * A user who commented on a news item, shown as a small avatar on the card.
 */
data class Commentator(
    @SerializedName("user_id")
    val userId: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("photo")
    val photo: String = ""
)
