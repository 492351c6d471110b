/*
 * Response returning the updated User and an election flag string.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class UpdateCityRsp(
    var user: User,
    @SerializedName("election_flag")
    var electionFlag: String? = "",
)
