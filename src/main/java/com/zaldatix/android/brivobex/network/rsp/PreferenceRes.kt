package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * Answer to saving the interests: the user as the server now has it.
 */
data class PreferenceRes(
    @SerializedName("user")
    val user: User?
)
